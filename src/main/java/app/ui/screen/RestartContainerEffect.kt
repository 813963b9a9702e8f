/*
 * Restarts one container by calling runContainerAction with the action name restart and three
 * callbacks built from the view models, the scope and the snackbar host.
 */
package app.ui.screen

import androidx.compose.material3.SnackbarHostState
import app.container.ContainerManager
import app.container.ContainerViewModel
import app.container.SystemStatsViewModel
import app.telvolin.ContainerInfo
import kotlinx.coroutines.CoroutineScope

class RestartContainerEffect(
    private val containerManager: ContainerManager,
    private val containerTarget: ContainerInfo,
    private val settingsStore: ContainerViewModel,
    private val preferenceStore: SystemStatsViewModel,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) {
    suspend operator fun invoke() {
        containerManager.runContainerAction(
            container = containerTarget,
            actionName = "restart",
            setFlags = { CountLambda(settingsStore, 3)() },
            clearFlags = RemoveFromSetFunction(2, preferenceStore),
            showDialog = ClearErrorAction(scope, snackbarHostState, 2)
        )
    }
}
