/*
 * Wires a container's procd services into the shared InitServiceScreen. It supplies an
 * availability check, a loader and six category tabs, each pairing a title, a colour and
 * empty-list text with an ItemSelector predicate. Row actions run the service's init script
 * through OpenWrtServiceRunner on the IO dispatcher and map the CommandResult to a UI state with
 * OpenRcScreen.toUiState.
 */
package app.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.telvolin.CommandResult
import app.telvolin.OpenWrtServiceRunner
import app.telvolin.ProcdAvailabilityChecker
import app.telvolin.ServiceInfo
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The OpenWrt (procd) services screen (route procd/{c}); UNKNOWN rows have a chip of their own. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ProcdServicesScreen(containerName: String, onBack: () -> Unit) {
    val context = LocalContext.current
    // Keyed on Unit, so the script load runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit, LoadChkprocdScript(context, null) as suspend CoroutineScope.() -> Unit)
    // ALL has no colour and a predicate that accepts every row; the "RUNNING" tag passed last
    // names the tab selected first.
    val categories = listOf(
        InitServiceInfo("RUNNING", R.string.running, statusColorFor(ServiceStatus.ENABLED_RUNNING), R.string.no_running_services, ItemSelector.matchesBothFlagsAlt),
        InitServiceInfo("ENABLED", R.string.enabled_legend, statusColorFor(ServiceStatus.ENABLED_STOPPED), R.string.no_enabled_services, ItemSelector.matchesOnlyDWithState),
        InitServiceInfo("DISABLED", R.string.disabled_legend, statusColorFor(ServiceStatus.DISABLED_STOPPED), R.string.no_disabled_services, ItemSelector.matchesNeitherWithState),
        InitServiceInfo("ABNORMAL", R.string.abnormal_legend, statusColorFor(ServiceStatus.ABNORMAL), R.string.no_abnormal_services, ItemSelector.matchesOnlyCAlt),
        InitServiceInfo("UNKNOWN", R.string.unknown_legend, statusColorFor(ServiceStatus.UNKNOWN), R.string.no_unknown_services, ItemSelector.matchesUnknownState),
        InitServiceInfo("ALL", R.string.all_legend, null, R.string.no_services_found, ItemSelector.alwaysTrueAlt),
    )
    // The availability check for the given container runs on the IO dispatcher.
    InitServiceScreen(containerName, R.string.procd_services, onBack, { c ->
        withContext(Dispatchers.IO, ProcdAvailabilityChecker(c))
    }, ::loadServiceItems, categories, "RUNNING")
}

/** Runs /etc/init.d/<service> <action> in the container (15 s timeout) as a row action. */
@Suppress("UNCHECKED_CAST")
internal fun procdAction(svc: ServiceInfo, container: String, action: String): suspend () -> InitCommandResult = {
    OpenRcScreen.toUiState(withContext(Dispatchers.IO, OpenWrtServiceRunner(svc.name, action, container, null) as suspend CoroutineScope.() -> CommandResult))
}

/**
 * The action comes from isEnabled alone: an enabled service gets "disable", any other gets
 * "enable".
 */
fun ServiceStopAction(svc: ServiceInfo, container: String) = procdAction(svc, container, if (svc.isEnabled) "disable" else "enable")
