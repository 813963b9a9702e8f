package app.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.telvolin.ShellCommandResult
import app.telvolin.SystemdAvailabilityChecker
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Maps a systemctl result to the success flag and the lines the services screen shows. */
object UnitResultMapper {
    fun map(result: ShellCommandResult) = InitCommandResult(result.exitCode == 0, result.output, result.error)
}

/**
 * The systemd units screen (route systemd/{c}); [onInspect] and [onEdit] get the unit name. The
 * chips skip masked units, and all but running and enabled skip static ones, which have a chip of
 * their own.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun UnitResultMapper(containerName: String, onBack: () -> Unit, onInspect: (Any?) -> Unit, onEdit: (Any?) -> Unit) {
    val context = LocalContext.current
    LaunchedEffect(Unit, SystemdScriptLoader(context, null) as suspend CoroutineScope.() -> Unit)
    val categories = listOf(
        InitServiceInfo("RUNNING", R.string.running, statusColorFor(ServiceStatus.ENABLED_RUNNING), R.string.no_running_services, ItemSelector.matchesBothFlagsNotE),
        InitServiceInfo("ENABLED", R.string.enabled_legend, statusColorFor(ServiceStatus.ENABLED_STOPPED), R.string.no_enabled_services, ItemSelector.matchesDNotCNotE),
        InitServiceInfo("DISABLED", R.string.disabled_legend, statusColorFor(ServiceStatus.DISABLED_STOPPED), R.string.no_disabled_services, ItemSelector.matchesNoneOfFour),
        InitServiceInfo("ABNORMAL", R.string.abnormal_legend, statusColorFor(ServiceStatus.ABNORMAL), R.string.no_abnormal_services, ItemSelector.matchesCNotDNotEF),
        InitServiceInfo("STATIC", R.string.static_legend, statusColorFor(ServiceStatus.STATIC), R.string.no_static_services, ItemSelector.fieldF),
        InitServiceInfo("ALL", R.string.all_legend, null, R.string.no_services_found, ItemSelector.alwaysTrue),
    )
    InitServiceScreen(containerName, R.string.systemd_services, onBack, { c ->
        withContext(Dispatchers.IO, SystemdAvailabilityChecker(c, null) as suspend CoroutineScope.() -> Boolean)
    }, { c -> ServiceListLoader(c, onInspect, onEdit) }, categories, "RUNNING")
}
