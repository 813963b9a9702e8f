package app.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import app.container.ContainerViewModel
import app.telvolin.ContainerInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Confirms a pending action, then runs the save in the given scope.
 */
class ContainerActionLauncher(
    private val onConfirm: () -> Unit,
    private val scope: CoroutineScope,
    private val containerTarget: ContainerInfo,
    private val context: Context,
    private val isLoading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val showDialog: MutableState<Boolean>,
    private val isRunning: MutableState<Boolean>,
    private val output: MutableState<String>,
    private val settingsStore: ContainerViewModel,
    private val isBusy: MutableState<Boolean>,
    private val statusMessage: MutableState<String?>
) {
    operator fun invoke() {
        // Runs synchronously before the coroutine is launched, so its effects land before any save
        // work starts.
        onConfirm()
        // invoke returns at once without waiting for the save. Cancelling scope also cancels the
        // save.
        scope.launch {
            // settingsStore is passed in as containerManager.
            SaveConfigCoroutine(
                container = containerTarget,
                context = context,
                isLoading = isLoading,
                error = error,
                showDialog = showDialog,
                isRunning = isRunning,
                output = output,
                containerManager = settingsStore,
                isBusy = isBusy,
                statusMessage = statusMessage
            )()
        }
    }
}
