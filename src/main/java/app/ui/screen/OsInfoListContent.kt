/*
 * Adds one container's cards to a lazy list in a fixed order: container details, disk usage when a
 * sparse image is used, users, terminal and init system. Every key ends with info.name. Lazy list
 * keys must be unique, so two containers with the same name must not be shown in one list.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.telvolin.ContainerInfo
import app.telvolin.DiskUsage
import app.telvolin.OsInfo
import app.ui.component.ContainerUsersCard

fun LazyListScope.OsInfoListContent(info : ContainerInfo, context : Context, expandedState : MutableState<OsInfo?>, diskUsageState : MutableState<DiskUsage?>, snackbarHostState : SnackbarHostState, selectedTabState : MutableIntState, onItemClick : () -> Unit, onSystemdToggle : (Any?) -> Unit, systemdState : MutableState<InitSystemState>) {
    item(key = "os_info_flat_grid_${info.name}") {
        ContainerItemCardContent(
            context,
            expandedState,
            info
        )
    }
    // The disk usage item exists only when info.useSparseImage. Stable keys keep the other items'
    // state when it appears or disappears.
    if (info.useSparseImage) {
        item(key = "diskusage_${info.name}") {
            // diskUsageState.value is read inside the item, so the card recomposes when usage
            // arrives. It may still be null at that point and is passed on as it is.
            SparseDiskUsageCard(diskUsageState.value)
        }
    }
    item(key = "users_${info.name}") {
        // containerId comes from the selected tab value, not from info, and is read inside the
        // item so that a tab change recomposes this card.
        ContainerUsersCard(
            containerTarget = info.name,
            containerId = selectedTabState.intValue,
            snackbarHostState = snackbarHostState
        )
    }
    item(key = "terminal_${info.name}") {
        TerminalCard(info.name, onItemClick)
    }
    item(key = "systemd_${info.name}") {
        // The route takes the detected InitSystem.
        PremiumInitSystemCard(systemdState.value, { onSystemdToggle((it as InitSystemAvailable).initSystem) })
    }
}
