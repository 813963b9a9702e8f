package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import app.telvolin.ProcdServiceFetcher
import app.telvolin.ServiceStatusLite
import com.telvolin.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches a container's services and maps each one into an `InitServiceRow` for the service list.
 * Each row carries a mapped status, toggle and stop actions, and two chips for restart and reload.
 * Every action is built around the same service and container. As a suspend function it must run
 * in a coroutine. Only the fetch moves to the IO dispatcher.
 */
suspend fun loadServiceItems(container: String): List<InitServiceRow> {
    // `withContext` runs the fetch on the IO pool and then resumes in the caller's context, so the
    // mapping below runs on the caller's dispatcher.
    val fetched = withContext(Dispatchers.IO) { ProcdServiceFetcher(container).fetch() }
    return fetched.map { svc ->
        // Map status for new status badge rendering
        val status = when (svc.status) {
            ServiceStatusLite.ENABLED_RUNNING -> ServiceStatus.ENABLED_RUNNING
            ServiceStatusLite.ENABLED_STOPPED -> ServiceStatus.ENABLED_STOPPED
            ServiceStatusLite.DISABLED_STOPPED -> ServiceStatus.DISABLED_STOPPED
            ServiceStatusLite.ABNORMAL -> ServiceStatus.ABNORMAL
            ServiceStatusLite.UNKNOWN -> ServiceStatus.UNKNOWN
        }

        // Arguments are positional, so their order must match the `InitServiceRow` constructor
        // exactly.
        InitServiceRow(
            svc.name,
            svc.description,
            svc.isRunning,
            svc.isEnabled,
            false,
            false,
            status,
            ToggleServiceContinuation(svc, container)::invoke,
            ServiceStopAction(svc, container),
            null,
            listOf(
                ChipIconItem(
                    R.string.restart_service,
                    Icons.Default.Refresh,
                    RestartBackendLambda(svc, container)::invoke
                ),
                ChipIconItem(
                    R.string.reload_service,
                    Icons.Default.Refresh,
                    ServiceReloadAction(svc, container)
                )
            )
        )
    }
}
