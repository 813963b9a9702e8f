/*
 * Runs the procd list command for one container on the IO dispatcher and turns each output line of
 * four pipe-separated fields into a ServiceInfo, sorted by name. Lines with a bad field count or a
 * disallowed name are skipped. A command failure or any exception gives an empty list, while
 * cancellation is rethrown.
 */
package app.telvolin

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches procd services and formats them into [ServiceInfo]
 * containing the service metadata and [ServiceStatusLite].
 */
class ProcdServiceFetcher(private val containerName: String) {
    suspend fun fetch(): List<ServiceInfo> {
        return try {
            val (success, output) = withContext(Dispatchers.IO) {
                ProcdListCommand(containerName, "--all")
            }
            // A failed command gives the same empty list as a container with no services.
            if (!success) return emptyList()

            output.mapNotNull { line ->
            val parts = line.split("|", limit = 4)
            if (parts.size >= 4) {
                val name = parts[0].trim()
                if (!NamePatterns.SAFE_NAME_PATTERN.matches(name)) {
                    return@mapNotNull null
                }

                val description = parts[1].trim()
                val isEnabled = parts[2].trim() == "enabled"
                val statusStr = parts[3].trim()
                val isRunning = statusStr == "running"

                // An "unknown" status overrides the enabled flag. A service that runs while it is
                // not enabled is ABNORMAL. For example, "foo|desc|disabled|running" gives ABNORMAL
                // with isRunning true.
                val state = when {
                    statusStr == "unknown" -> ServiceStatusLite.UNKNOWN
                    isEnabled && isRunning -> ServiceStatusLite.ENABLED_RUNNING
                    isEnabled && !isRunning -> ServiceStatusLite.ENABLED_STOPPED
                    !isEnabled && isRunning -> ServiceStatusLite.ABNORMAL
                    else -> ServiceStatusLite.DISABLED_STOPPED
                }

                ServiceInfo(name, description, state, isEnabled, isRunning)
            } else {
                null
            }
        }.sortedBy { it.name }
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation from being swallowed by the general catch below
        // and turned into an empty list.
        throw e
    } catch (e: Exception) {
        Log.e("ContainerProcdManager", "Error fetching procd services", e)
        emptyList()
        }
    }
}
