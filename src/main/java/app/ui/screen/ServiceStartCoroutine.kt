/*
 * Asks the ContainerManager to start one container and wires its callbacks to the UI: refresh the
 * container list, store error text, show a message.
 */
package app.ui.screen

import androidx.compose.material3.SnackbarHostState
import app.container.ContainerManager
import app.container.ContainerViewModel
import app.container.SystemStatsViewModel
import app.telvolin.ContainerInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun serviceStartCoroutine(controller: ContainerManager,
    container: ContainerInfo,
    sessionStore: ContainerViewModel,
    viewModel: SystemStatsViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState) {
    // showSnackbar suspends until the snackbar is dismissed, so it runs in a new coroutine on
    // scope.
    controller.runContainerAction(
        container, 
        "start", 
        { _ -> sessionStore.refreshContainers() }, 
        { error -> viewModel.errorMessage = error }, 
        { message -> scope.launch { snackbarHostState.showSnackbar(message) } }
    )
}
