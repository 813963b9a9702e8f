package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import app.telvolin.ProcdServiceFetcher
import com.telvolin.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Produces one row per fetched service, in fetch order. An empty fetch yields an empty list.
 */
suspend fun loadServiceItems(container: String): List<InitServiceRow> {
    // The fetch runs on the IO dispatcher, so callers may call this from the main thread. The
    // mapping below runs on the caller's context.
    val fetched = withContext(Dispatchers.IO) { ProcdServiceFetcher.fetchServices(container) }
    return fetched.map { svc ->
        // Map status for new status badge rendering
        val status = when (svc.state) {
            ProcdServiceFetcher.ServiceState.RUNNING_ENABLED -> ServiceStatus.ENABLED_RUNNING
            ProcdServiceFetcher.ServiceState.STOPPED_ENABLED -> ServiceStatus.ENABLED_STOPPED
            ProcdServiceFetcher.ServiceState.STOPPED_DISABLED -> ServiceStatus.DISABLED_STOPPED
            ProcdServiceFetcher.ServiceState.ABNORMAL -> ServiceStatus.ABNORMAL
            ProcdServiceFetcher.ServiceState.UNKNOWN -> ServiceStatus.UNKNOWN
        }

        // Every row from this fetcher is treated as neither masked nor static, so no unmask action
        // is offered.
        InitServiceRow(
            name = svc.name,
            description = svc.description,
            isRunning = svc.running,
            isEnabled = svc.enabled,
            isMasked = false,
            isStatic = false,
            status = status,
            startStop = ServiceStartAction(svc, container),
            enableDisable = ServiceStopAction(svc, container),
            unmask = null,
            menu = listOf(
                ServiceAction(
                    R.string.restart_service,
                    Icons.Default.Refresh,
                    ServiceRestartAction(svc, container)
                ),
                ServiceAction(
                    R.string.reload_service,
                    Icons.Default.Refresh,
                    ServiceReloadAction(svc, container)
                )
            )
        )
    }
}
