/*
 * Forwards one submit of the given container to ContainerManager. It passes two ClearErrorAction
 * instances built on the same scope and snackbar state, one with 4 and one with 0, plus a
 * ScrollToEndAction on the view model.
 */
package app.ui.screen

import androidx.compose.material3.SnackbarHostState
import app.container.ContainerManager
import app.container.ContainerViewModel
import app.telvolin.ContainerInfo
import kotlinx.coroutines.CoroutineScope

class EditContainerSnackbarCoroutine(
    private val controller: ContainerManager,
    private val request: ContainerInfo,
    private val formState: CoroutineScope,
    private val snackbarState: SnackbarHostState,
    private val navigator: ContainerViewModel
) {
    suspend operator fun invoke() = controller.submit(request, ClearErrorAction(formState, snackbarState, 4), ClearErrorAction(formState, snackbarState, 0), ScrollToEndAction(navigator))
}
