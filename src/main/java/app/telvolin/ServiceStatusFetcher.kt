/*
 * Builds a sorted service list for a container. It launches running, enabled and disabled probes
 * at the same time, then merges their output by service name. Running lines give descriptions, and
 * the enabled and disabled lists set each status. Any failure other than cancellation is logged
 * and yields an empty list.
 */
package app.telvolin

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ServiceStatusFetcher(
    private val serviceName: String
) {
    suspend operator fun invoke(scope: CoroutineScope): List<ServiceInfo> {
        try {
            // All three probes start in the caller's scope before any await, so they run at the
            // same time; each untyped result is cast to a Boolean and line list.
            val startProbe = scope.async {
                StartServiceAsync(serviceName).invoke() as Pair<Boolean, List<String>>
            }
            val enabledProbe = scope.async {
                MaskServiceAsync(serviceName).invoke() as Pair<Boolean, List<String>>
            }
            val disabledProbe = scope.async {
                DisableContainerService(serviceName).invoke() as Pair<Boolean, List<String>>
            }
            val rawRunning = startProbe.await()
            val runningSuccess = rawRunning.first
            val runningLines = rawRunning.second

            val rawEnabled = enabledProbe.await()
            val rawDisabled = disabledProbe.await()
            // Running lines are "name|description"
            val descMap = mutableMapOf<String, String>()
            // A failed running probe leaves descMap empty, so every listed service counts as
            // stopped.
            if (runningSuccess) {
                runningLines.forEach { line ->
                    val parts = line.split("|", limit = 2)
                    if (parts.isNotEmpty() && parts[0].isNotBlank()) {
                        // For example, "sshd|OpenSSH daemon" maps "sshd" to "OpenSSH daemon", and
                        // a bare "cron" maps to an empty description.
                        descMap[parts[0].trim()] = if (parts.size > 1) parts[1].trim() else ""
                    }
                }
            }
            val enabledRunning = if (rawEnabled.first)
                rawEnabled.second.map { it.trim() }.filter { it.isNotBlank() }.toSet()
            else
                emptySet()
            val disabledRunning = if (rawDisabled.first)
                rawDisabled.second.map { it.trim() }.filter { it.isNotBlank() }.toSet()
            else
                emptySet()
            val serviceMap = mutableMapOf<String, ServiceInfo>()
            for (name in enabledRunning) {
                val desc = descMap.getOrDefault(name, "")
                val isRunning = descMap.containsKey(name)
                val status =
                    if (isRunning) ServiceStatusLite.ENABLED_RUNNING else ServiceStatusLite.ENABLED_STOPPED
                serviceMap[name] = ServiceInfo(name, desc, status, true, isRunning)
            }
            // This loop runs after the enabled loop, so a name in both lists ends up with the
            // disabled entry. A service that is disabled but running is marked ABNORMAL.
            for (name in disabledRunning) {
                val desc = descMap.getOrDefault(name, "")
                val isRunning = descMap.containsKey(name)
                val status =
                    if (isRunning) ServiceStatusLite.ABNORMAL else ServiceStatusLite.DISABLED_STOPPED
                serviceMap[name] = ServiceInfo(name, desc, status, false, isRunning)
            }
            // Services that are running but in neither list are added as ABNORMAL, not enabled,
            // and running.
            for ((name, desc) in descMap) {
                if (!serviceMap.containsKey(name)) {
                    serviceMap[name] =
                        ServiceInfo(name, desc, ServiceStatusLite.ABNORMAL, false, true)
                }
            }
            // The sort ignores case, so "Apache" comes before "cron".
            return serviceMap.values.sortedBy { it.name.lowercase() }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the general catch below does not swallow it.
            throw e
        } catch (e: Exception) {
            Log.e("ContainerOpenRCManager", "Error fetching services", e)
        }
        return emptyList()
    }

    companion object {
        // chkopenrc.sh, base64-encoded; OpenRcScriptLoader fills it.
        @JvmField var chkopenrcScript: String? = null
    }
}
