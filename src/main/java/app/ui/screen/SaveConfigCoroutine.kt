package app.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.container.ContainerViewModel
import app.telvolin.AppState
import app.telvolin.ContainerConfig
import app.telvolin.ContainerInfo
import app.telvolin.ContainerManager
import app.telvolin.applyConfig
import com.telvolin.app.R

/*
 * Coroutine that applies the edited config and name to the container,
 * then updates the screen state and refreshes the view model.
 */
internal class SaveConfigCoroutine(
    private val config:          ContainerInfo,
    private val context:         Context,
    private val loadingState:    MutableState<Boolean>,
    private val successState:    MutableState<Boolean>,
    private val errorMessage:    MutableState<String?>,
    private val inputText:       MutableState<String>,
    configState: State<ContainerConfig>,
    private val configSaver:     ContainerViewModel,
    private val pendingState:    MutableState<String>,
    private val resultState:     MutableState<ContainerConfig>,
) {
    private val configState = configState

    /**
     * Loading is switched on and earlier success and error are cleared before any work, so a stale
     * result is never shown during the save.
     */
    suspend fun run() {
        loadingState.value = true
        successState.value = false
        errorMessage.value = null
        try {
            var tag = inputText.value
            // An empty rootfs path keeps the container's own. The resolved path is written back to
            // the input only on success.
            if (tag.isEmpty()) {
                tag = config.rootfsPath
            }
            val updated = config.applyConfig(configState.value).copy(rootfsPath = tag)
            // A failure returned in the Result is reported here without throwing. Exceptions
            // thrown on the way end in the catch below.
            val result = ContainerManager.updateContainerConfig(context, updated, config.name)
            val failure = result.exceptionOrNull()
            if (failure != null) {
                errorMessage.value = failure.message ?: context.getString(R.string.failed_to_update_config)
                loadingState.value = false
                successState.value = false
                return
            }
            inputText.value = tag
            pendingState.value = tag
            // resultState takes the config as read now, not the copy carrying the new rootfs path.
            resultState.value = configState.value
            configSaver.scanContainers()
            AppState.runInBackground()

            // Loading ends and success is set only after refresh and the background call have
            // returned.
            loadingState.value = false
            successState.value = true
        } catch (e: Exception) {
            errorMessage.value = e.message ?: context.getString(R.string.failed_to_update_config)
            loadingState.value = false
            successState.value   = false
        }
    }
}
