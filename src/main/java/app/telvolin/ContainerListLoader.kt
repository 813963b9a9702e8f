/*
 * Lists container directories through the root shell and loads each one's config, adding its run
 * state, pid and config modification time. Entries that can't be read are skipped, and an error
 * keeps the containers already loaded.
 */
package app.telvolin

import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContainerListLoader(): List<ContainerInfo> {
    val containers = mutableListOf<ContainerInfo>()
    try {
        // The trailing slash matches directories only; the glob sits outside the quotes so it
        // expands.
        val result = Shell.cmd("ls -d \"/data/local/Telvolin/Containers\"/*/ 2>/dev/null").exec()
        // Also fails when nothing matches.
        if (!result.isSuccess) return emptyList()
        for (i in result.out) {
            val containerPath = i.trim()
            // Skips blank lines and paths outside the base directory.
            if (containerPath.isEmpty() || !containerPath.startsWith("/data/local/Telvolin/Containers")) continue
            // For example, "/data/local/Telvolin/Containers/web/" gives "web".
            val cleanPath = containerPath.removeSuffix("/")
            val containerName = cleanPath.substringAfterLast("/")
            if (containerName.isEmpty()) continue
            val configPath = "/data/local/Telvolin/Containers/$containerName/container.config"
            // Directories without a loadable config are skipped.
            val config = ContainerManager.loadConfig(configPath, containerName) ?: continue
            val (online, pid) = withContext(Dispatchers.IO, ContainerPidQuery(config.name, null) as suspend CoroutineScope.() -> Pair<Boolean, Int?>)
            // The config file's time orders containers of the same run state, newest first.
            val modified = Shell.cmd("stat -c %Y ${ShellEscape.singleQuoted(configPath)} 2>/dev/null").exec().out.firstOrNull()?.trim()?.toLongOrNull() ?: 0L
            // lastModified is 0 when stat prints no number.
            containers.add(config.copy(runState = if (online) RunState.RUNNING else RunState.STOPPED, pid = pid, lastModified = modified))
        }
    } catch (e: CancellationException) {
        // Rethrown so cancellation stops the caller rather than returning a partial list.
        throw e
    } catch (e: Exception) {
        // Keep the containers loaded before the failure
    }
    // May be partial after an error.
    return containers
}
