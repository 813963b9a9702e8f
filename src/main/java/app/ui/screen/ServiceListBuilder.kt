/*
 * Returns a LazyListScope builder that emits one ContainerItemContent per service in items,
 * passing every shared state holder, the coroutine scope and each callback through unchanged.
 * Nothing is filtered or sorted here, so row order and content come straight from items.
 */
package app.ui.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ui.PendingAction
import app.model.ServiceDetails
import app.model.ServiceStatus
import app.model.SystemService
import app.model.UnitRepository
import kotlinx.coroutines.CoroutineScope

fun ServiceListBuilder(
    items: List<SystemService>,
    unitState: UnitRepository,
    serviceName: String,
    scope: CoroutineScope,
    serviceState: ServiceStatus,
    detailState: ServiceDetails,
    snackbarHostState: SnackbarHostState,
    onAction: (ServiceActionRequest) -> Unit,
    onOpen: (SystemService) -> Unit,
    onSelect: (SystemService) -> Unit,
    expanded: MutableState<Boolean>,
    showDialog: MutableState<Boolean>,
    listener: PendingAction,
    filter: MutableState<String>
): LazyListScope.() -> Unit {
    return {
        // Keys are service names, so each row's remembered state follows its service when the list
        // reorders; LazyList rejects duplicate keys at runtime, so names in items must be unique.
        items(
            items,
            key = { it.name }
        ) { item ->
            ContainerItemContent(
                item,
                unitState,
                serviceName,
                scope,
                serviceState,
                detailState,
                snackbarHostState,
                onAction,
                onOpen,
                onSelect,
                expanded,
                showDialog,
                listener,
                filter
            )
        }
    }
}
