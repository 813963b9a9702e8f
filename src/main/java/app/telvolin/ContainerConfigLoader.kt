/*
 * Loads one container's config and adds its run state and pid. Returns null when no config loads.
 */
package app.telvolin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun containerConfigLoader(name: String): ContainerInfo? {
    // The sanitized name is used both in the path and as the config's name.
    val str = ContainerManager.sanitizeName(name)
    val config = ContainerManager.loadConfig("/data/local/Telvolin/Containers/$str/container.config", str)
        ?: return null
    // ContainerPidQuery's pair gives the running flag and the pid.
    val (running, pid) = withContext(Dispatchers.IO, ContainerPidQuery(name, null) as suspend CoroutineScope.() -> Pair<Boolean, Int?>)
    // All other config fields are kept.
    return config.copy(
        runState = if (running) RunState.RUNNING else RunState.STOPPED,
        pid = pid
    )
}
