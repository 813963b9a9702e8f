package app.ui.screen

import androidx.compose.runtime.Composable
import app.navigation.TelvolinNavigation

/**
 * The navigation inside the main surface: the pending shortcut route goes to TelvolinNavigation,
 * which clears it once used. onReset (clearing permissionRequested) is not needed by it.
 */
@Composable
fun RouteDropdown(onReset: () -> Unit, pendingRoute: String?, onPendingRouteChange: () -> Unit) {
    TelvolinNavigation(pendingRoute, onPendingRouteChange, null)
}
