package app.ui.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.telvolin.ContainerInfo

/**
 * Every key embeds info.name, so items stay distinct when several containers share one list. Lazy
 * list keys must be unique, so two containers with the same name would clash.
 */
fun LazyListScope.OsInfoListContent(info : ContainerInfo, context : Context, expandedState : MutableState<Boolean>, diskUsageState : MutableState<Boolean>, snackbarHostState : SnackbarHostState, selectedTabState : MutableIntState, onItemClick : () -> Unit, onSystemdToggle : (Boolean) -> Unit, systemdState : MutableState<Boolean>) {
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
            ScreenSlotLambda(
                diskUsageState,
                0
            )
        }
    }
    item(key = "users_${info.name}") {
        ComposableSlot(
            info,
            snackbarHostState,
            selectedTabState,
            2
        )
    }
    item(key = "terminal_${info.name}") {
        FlagSetterAction(
            1,
            info,
            onItemClick
        )
    }
    item(key = "systemd_${info.name}") {
        FlagSetterAction(
            2,
            onSystemdToggle,
            systemdState
        )
    }
}
