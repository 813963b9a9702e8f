/*
 * Confirms a container settings change and then saves it in the background. onConfirm runs
 * synchronously first. Then SaveConfigCoroutine receives the saving flags, the error, path and
 * config states and the view model, and runs inside the given scope.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.telvolin.ContainerConfig
import app.container.ContainerViewModel
import app.telvolin.ContainerInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContainerActionLauncher(
    private val onConfirm: () -> Unit,
    private val scope: CoroutineScope,
    private val containerTarget: ContainerInfo,
    private val context: Context,
    private val isSaving: MutableState<Boolean>,
    private val isSaved: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val rootfsPath: MutableState<String>,
    private val config: State<ContainerConfig>,
    private val settingsStore: ContainerViewModel,
    private val initialPath: MutableState<String>,
    private val initialConfig: MutableState<ContainerConfig>
) {
    operator fun invoke() {
        // Called before launching, so it has already run even if the save later fails or the scope
        // is cancelled.
        onConfirm()
        // invoke returns at once, and the save's lifetime is bound to this scope.
        scope.launch {
            SaveConfigCoroutine(
                containerTarget, context, isSaving, isSaved, error, rootfsPath, config, settingsStore,
                initialPath, initialConfig
            ).run()
        }
    }
}
