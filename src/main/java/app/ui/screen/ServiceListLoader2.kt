package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import app.telvolin.ServiceStatusFetcher
import com.telvolin.app.R
import kotlinx.coroutines.coroutineScope

suspend fun ServiceListLoader2(unitName: String): List<InitServiceRow> {
    val rawList = coroutineScope { ServiceStatusFetcher(unitName).fetch() }
    return rawList.map { raw ->
        val status = when (raw.status) {
            // This `when` has no else branch, so it must list every ServiceState value to compile.
            app.telvolin.ServiceState.RUNNING_ENABLED -> ServiceStatus2.ENABLED_RUNNING
            app.telvolin.ServiceState.NOT_RUNNING_ENABLED -> ServiceStatus2.ENABLED_STOPPED
            app.telvolin.ServiceState.NOT_RUNNING_DISABLED -> ServiceStatus2.DISABLED_STOPPED
            app.telvolin.ServiceState.FAILED_DISABLED -> ServiceStatus2.ABNORMAL
        }
        val typedActions = buildList {
            // Only running services get the restart chip; stopped ones get an empty action list.
            if (raw.isRunning) {
                add(ChipIconItem(R.string.restart_service, Icons.Default.Refresh, StartServiceJob(raw, unitName)))
            }
        }
        // isFailed and isDisabled are always false here; a failed service shows only through the
        // ABNORMAL status.
        InitServiceRow(
            name = raw.name,
            description = raw.description,
            isRunning = raw.isRunning,
            isEnabled = raw.isEnabled,
            isFailed = false,
            isDisabled = false,
            status = status,
            onRestart = ServiceCommandAction(raw, unitName),
            onToggle = ServiceToggleCoroutine(raw, unitName),
            onExpand = null,
            actions = typedActions
        )
    }
}
