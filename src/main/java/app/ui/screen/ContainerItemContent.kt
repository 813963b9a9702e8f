/*
 * Renders one container row of a lazy list as a ContainerCard and connects each card button to a
 * callback or state holder. invoke looks the item up by index, derives two flags from the shared
 * ContainerManager and the query string, and builds ContainerCardActions from the constructor's
 * callbacks. Start, stop and restart go through operation, which launches on onSelect, runs
 * onOpen.operate, keeps searchState.liveLog set while ActionLambda's job runs, and then rescans
 * containers.
 */
package app.ui.screen

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.nav.UiActionFunction
import app.container.ContainerViewModel as ContainerDetailViewModel
import app.container.ContainerManager
import app.container.SystemStatsViewModel as ContainerMonitorViewModel
import app.telvolin.ContainerInfo
import kotlinx.coroutines.CoroutineScope as ContainerOperationCoordinator
import kotlinx.coroutines.launch
import app.ui.PendingAction
import app.ui.component.ActionHandler
import app.ui.component.ActionLambda as CardCallbackLambda
import app.ui.component.ContainerCard
import app.ui.component.ContainerCardActions
import app.ui.screen.SelectItemAction as ItemStateAction
import app.ui.screen.SnackbarLambda as ActionLambda

class ContainerItemContent(
    private val items: List<ContainerInfo>,
    private val searchState: ContainerManager,
    private val query: String,
    private val onSelect: ContainerOperationCoordinator,
    private val onOpen: ContainerDetailViewModel,
    private val onAction: ContainerMonitorViewModel,
    private val snackbarHostState: SnackbarHostState,
    private val onStart: (String?) -> Unit,
    private val onStop: (String) -> Unit,
    private val onRemove: (String) -> Unit,
    private val showMenu: MutableState<Any?>,
    private val showDialog: MutableState<Any?>,
    private val listState: ActivityResultLauncher<String>,
    private val pendingName: MutableState<ContainerInfo?>
) {
    /**
     * index must lie in 0 until items.size, or items[index] throws; the local named name holds the
     * whole ContainerInfo, and only its name field is compared below.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val name = items[index]
        // isEditing is true only when the manager's selected name equals this item's name;
        // ContainerCard receives it after isRenaming.
        val isEditing = searchState.selectedName.value == name.name
        val isRenaming = query == name.name
        ContainerCard(
            name,
            ContainerCardActions(
                operation(name, "start", 0),
                operation(name, "stop", 1),
                operation(name, "restart", 2),
                CardCallbackLambda(onStart, onStop, name, 13),
                { onRemove(name.name) },
                ItemStateAction(onStart, name, showMenu, 0),
                ItemStateAction(onStart, name, showDialog, 1),
                ItemStateAction(onStart, name, showDialog, 2),
                { ActionHandler(onStart, name, listState, pendingName, 3)() },
                CardCallbackLambda(onStart, query, name, 12),
                UiActionFunction(12, searchState, name)
            ),
            isRenaming,
            isEditing
        )
    }

    // SnackbarLambda's start (0), stop (1) or restart under the view model's progress dialog: the
    // output streams into its live log (stop's through ScrollToEndAction, the others' through the
    // manager's liveLog), a failure's output opens the sheet, and the list is scanned again.
    private fun operation(container: ContainerInfo, operation: String, mode: Int): () -> Unit = {
        onSelect.launch {
            onOpen.operate(container, operation) { lines ->
                searchState.liveLog = lines
                // join suspends the callback until ActionLambda's job finishes, so liveLog stays
                // set for that whole job and is cleared only afterwards.
                ActionLambda(onSelect, searchState, container, onOpen, onAction, snackbarHostState, mode)().join()
                searchState.liveLog = null
                // Reads the error message, clears it so the next operation does not see it, and
                // makes its lines (null when there is none) the callback's result.
                onAction.errorMessage?.also { onAction.errorMessage = null }?.lines()
            }
            // Runs only after operate has returned.
            onOpen.scanContainers()
        }
    }
}
