/*
 * Launches one container action in the given coroutine scope and returns its Job. Mode 0 runs
 * serviceStartCoroutine, mode 1 runs StopContainerEffect and any other value runs
 * RestartContainerEffect. Each of them receives the same managers, container, scope and snackbar
 * host.
 */
package app.ui.screen

import androidx.compose.material3.SnackbarHostState
import app.container.ContainerManager
import app.container.SystemStatsViewModel
import app.container.ContainerViewModel
import app.telvolin.ContainerInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SnackbarLambda(
    private val scope: CoroutineScope,
    private val viewModel: ContainerManager,
    private val settings: ContainerInfo,
    private val repository: ContainerViewModel,
    private val controller: SystemStatsViewModel,
    private val snackbarHostState: SnackbarHostState,
    private val mode: Int
) {
    /**
     * launch returns at once, so the caller gets the Job without waiting and can cancel it.
     */
    operator fun invoke(): Job {
        return when (mode) {
            0 -> scope.launch {
                serviceStartCoroutine(viewModel, settings, repository, controller, scope, snackbarHostState)
            }
            1 -> scope.launch {
                StopContainerEffect(viewModel, settings, repository, controller, scope, snackbarHostState)
            }
            else -> scope.launch {
                // Unlike the other two, RestartContainerEffect is constructed first and then
                // invoked.
                RestartContainerEffect(viewModel, settings, repository, controller, scope, snackbarHostState)()
            }
        }
    }
}
