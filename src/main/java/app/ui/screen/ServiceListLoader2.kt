package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import app.telvolin.ServiceStatusFetcher
import com.telvolin.app.R
import kotlinx.coroutines.coroutineScope

suspend fun ServiceListLoader2(unitName: String): List<InitServiceRow> {
    val rawList = coroutineScope { ServiceStatusFetcher(unitName)(this) }
    return rawList.map { raw ->
        val status = when (raw.status) {
            // This `when` has no else branch, so it must list every ServiceStatusLite value to compile.
            app.telvolin.ServiceStatusLite.ENABLED_RUNNING -> ServiceStatus2.ENABLED_RUNNING
            app.telvolin.ServiceStatusLite.ENABLED_STOPPED -> ServiceStatus2.ENABLED_STOPPED
            app.telvolin.ServiceStatusLite.DISABLED_STOPPED -> ServiceStatus2.DISABLED_STOPPED
            app.telvolin.ServiceStatusLite.ABNORMAL -> ServiceStatus2.ABNORMAL
            app.telvolin.ServiceStatusLite.UNKNOWN -> ServiceStatus2.UNKNOWN
        }
        val typedActions = buildList {
            // Only running services get the restart chip; stopped ones get an empty action list.
            if (raw.isRunning) {
                add(ChipIconItem(R.string.restart_service, Icons.Default.Refresh, startServiceJob(unitName, raw)))
            }
        }
        // isMasked and isStatic are always false here; a failed service shows only through the
        // ABNORMAL status.
        InitServiceRow(
            raw.name,
            raw.description,
            raw.isRunning,
            raw.isEnabled,
            false,
            false,
            status,
            ServiceCommandAction(raw, unitName),
            ServiceToggleCoroutine(raw, unitName),
            null,
            typedActions
        )
    }
}
