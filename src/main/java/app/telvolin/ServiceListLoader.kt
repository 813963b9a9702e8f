/*
 * Builds a sorted service list for one container by running five status queries concurrently and
 * merging their outputs. A query that reports failure counts as empty instead of aborting the
 * load. Names from the enabled, static, disabled and masked sets are written into one map in that
 * order, so later categories override earlier ones. Running names found in no set are added last.
 */
package app.telvolin

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ServiceListLoader(
    private val containerName: String,
) {
    /**
     * Any exception yields an empty list, while cancellation is rethrown so the caller's scope
     * still stops.
     */
    suspend fun load(): List<DetailedServiceInfo> {
        return try {
            coroutineScope {
                // Starting all five before any await lets them run in parallel, and a failure in
                // one cancels the others through coroutineScope.
                val enabledTask = async { EnableContainerService(containerName)() }
                val disabledTask = async { DisableCoroutine(containerName)() }
                val maskedTask = async { MaskServiceCommand(containerName)() }
                val staticTask = async { StaticServiceCommand(containerName)() }
                val runningTask = async { StartServiceCommand(containerName)() }

                val (runningSuccess, runningServices) = runningTask.await()
                val (enabledSuccess, enabledServices) = enabledTask.await()
                val (disabledSuccess, disabledServices) = disabledTask.await()
                val (maskedSuccess, maskedServices) = maskedTask.await()
                val (staticSuccess, staticServices) = staticTask.await()

                // Each running entry is "name|description"
                val runningDict =
                    if (runningSuccess) {
                        runningServices
                            .mapNotNull {
                                // limit = 2 keeps later pipes in the description: "a|b|c" gives
                                // name "a" and description "b|c".
                                val parts = it.split("|", limit = 2)
                                // Blank names are dropped, a line without a pipe gets an empty
                                // description, and toMap keeps the last line for a repeated name.
                                if (parts.isEmpty() || parts[0].isBlank()) null
                                else parts[0].trim() to parts.getOrElse(1) { "" }.trim()
                            }.toMap()
                    } else {
                        emptyMap()
                    }

                // Trimming before building the set collapses " sshd " and "sshd" into one entry.
                val enabledSet =
                    if (enabledSuccess) {
                        enabledServices
                            .map { it.trim() }
                            .filter { it.isNotBlank() }
                            .toSet()
                    } else {
                        emptySet()
                    }
                val disabledSet =
                    if (disabledSuccess) {
                        disabledServices
                            .map { it.trim() }
                            .filter { it.isNotBlank() }
                            .toSet()
                    } else {
                        emptySet()
                    }
                val maskedSet =
                    if (maskedSuccess) {
                        maskedServices
                            .map { it.trim() }
                            .filter { it.isNotBlank() }
                            .toSet()
                    } else {
                        emptySet()
                    }
                val staticSet =
                    if (staticSuccess) {
                        staticServices
                            .map { it.trim() }
                            .filter { it.isNotBlank() }
                            .toSet()
                    } else {
                        emptySet()
                    }

                val serviceMap = mutableMapOf<String, DetailedServiceInfo>()

                // Enabled services are running or stopped depending on whether the name is in the
                // running output.
                enabledSet.forEach { name ->
                    val isRunning = runningDict.containsKey(name)
                    serviceMap[name] =
                        DetailedServiceInfo(
                            name,
                            runningDict[name] ?: "",
                            if (isRunning) ServiceStatus.ENABLED_RUNNING else ServiceStatus.ENABLED_STOPPED,
                            true, isRunning, false, false,
                        )
                }
                // A static entry replaces an enabled one of the same name, keeping its running
                // flag but always showing STATIC.
                staticSet.forEach { name ->
                    val isRunning = runningDict.containsKey(name)
                    serviceMap[name] =
                        DetailedServiceInfo(
                            name,
                            runningDict[name] ?: "",
                            ServiceStatus.STATIC,
                            false, isRunning, false, true,
                        )
                }
                // A disabled service that is still running becomes ABNORMAL, and a name that is
                // both enabled and disabled ends with the disabled status.
                disabledSet.forEach { name ->
                    val isRunning = runningDict.containsKey(name)
                    serviceMap[name] =
                        DetailedServiceInfo(
                            name,
                            runningDict[name] ?: "",
                            if (isRunning) ServiceStatus.ABNORMAL else ServiceStatus.DISABLED_STOPPED,
                            false, isRunning, false, false,
                        )
                }
                // Masked overrides everything earlier and records no description and not running,
                // even when the name is in the running output.
                maskedSet.forEach { name ->
                    serviceMap[name] = DetailedServiceInfo(name, "", ServiceStatus.MASKED, false, false, true, false)
                }
                // Only running names absent from all four sets are added here, as ABNORMAL.
                runningDict.forEach { (name, desc) ->
                    if (!serviceMap.containsKey(name)) {
                        serviceMap[name] =
                            DetailedServiceInfo(name, desc, ServiceStatus.ABNORMAL, false, true, false, false)
                    }
                }

                // Lowercasing makes the order case-insensitive, so "Bluetooth" sorts before
                // "cron".
                serviceMap.values.sortedBy { it.name.lowercase() }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("ContainerSystemdManager", "Error fetching services", e)
            emptyList()
        }
    }
}
