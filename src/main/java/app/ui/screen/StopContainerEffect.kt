/*
 * Asks ContainerManager to run the "stop" operation on one container. Its log, finish and error
 * callbacks are tied to the given log state, list state and snackbar host.
 */
package app.ui.screen

import androidx.compose.material3.SnackbarHostState
import app.container.SystemStatsViewModel as ContainerListState
import app.container.ContainerManager
import app.container.ContainerViewModel as OperationLogState
import app.telvolin.ContainerInfo
import kotlinx.coroutines.CoroutineScope

suspend fun StopContainerEffect(
    containerManager: ContainerManager,
    container: ContainerInfo,
    logs: OperationLogState,
    listState: ContainerListState,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState
) {
    // Each callback is a separate action object built from the caller's state, so this function
    // keeps no state of its own.
    containerManager.runOperation(
        container = container,
        operation = "stop",
        onLog = ScrollToEndAction(logs, 2),
        onFinished = RemoveFromSetFunction(1, listState),
        onError = ClearErrorAction(scope, snackbarHostState, 1)
    )
}
