package app.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import app.telvolin.ContainerOsInfoManager
import kotlinx.coroutines.CoroutineScope

/**
 * Loads detailed OS info for containerName and copies the hostname into configName.
 */
internal class LoadContainerConfigCoroutine(
    private val containerName: String,
    private val context: Context,
    private val configName: MutableState<String>,
    private val loading: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val osInfo = ContainerOsInfoManager.getContainerOsInfo(context, containerName)
        // When the hostname is null, configName keeps whatever value it already had.
        if (!(osInfo.hostname == null)) {
            configName.value = osInfo.hostname
        }
        loading.value = true
    }
}
