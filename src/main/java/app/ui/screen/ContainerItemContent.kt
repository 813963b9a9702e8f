package app.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.nav.UiActionFunction
import app.container.ContainerDetailViewModel
import app.container.ContainerManager
import app.container.ContainerMonitorViewModel
import app.telvolin.ContainerInfo
import app.operations.ContainerOperationCoordinator
import app.ui.PendingAction
import app.ui.component.ActionHandler
import app.ui.components.CardCallbackLambda
import app.ui.component.ContainerCard
import app.ui.component.ContainerCardActions

class ContainerItemContent(
    private val items: List<ContainerInfo>,
    private val searchState: ContainerManager,
    private val query: String,
    private val onSelect: ContainerOperationCoordinator,
    private val onOpen: ContainerDetailViewModel,
    private val onAction: ContainerMonitorViewModel,
    private val snackbarHostState: SnackbarHostState,
    private val onStart: (ContainerInfo) -> Unit,
    private val onStop: (ContainerInfo) -> Unit,
    private val onRemove: (ContainerInfo) -> Unit,
    private val showMenu: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val listState: PendingAction?,
    private val pendingName: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be a valid position in items. An out-of-range index throws
        // IndexOutOfBoundsException instead of skipping the row.
        val name = items[index]
        // Matches on exact name equality, so two entries sharing a name would both render as
        // editing.
        val isEditing = searchState.selectedName.value == name.name
        val isRenaming = query == name.name
        // ContainerCardActions takes its callbacks by position, so reordering these arguments
        // moves handlers into different card slots. The integer given to each wrapper selects its
        // behaviour, which is why one wrapper class appears several times with different numbers.
        ContainerCard(
            name,
            ContainerCardActions(
                ActionLambda(onSelect, searchState, name, onOpen, onAction, snackbarHostState, 0),
                ActionLambda(onSelect, searchState, name, onOpen, onAction, snackbarHostState, 1),
                ActionLambda(onSelect, searchState, name, onOpen, onAction, snackbarHostState, 2),
                CardCallbackLambda(onStart, onStop, name, 13),
                SelectItemAction(onRemove, name, 0),
                ItemStateAction(onStart, name, showMenu, 0),
                ItemStateAction(onStart, name, showDialog, 1),
                ItemStateAction(onStart, name, showDialog, 2),
                ActionHandler(onStart, name, listState, pendingName, 3),
                CardCallbackLambda(onStart, query, name, 12),
                UiActionFunction(12, searchState, name)
            ),
            isEditing,
            isRenaming
        )
    }
}
