package app.telvolin

import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.CoroutineScope

/**
 * Reports whether procd (OpenWrt's init) is on the container's command path. A failed command,
 * blank output or any exception all give false.
 */
class ProcdAvailabilityChecker(private val containerName: String) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = try {
        val result = Shell.cmd("${DS.BINARY_PATH} --name=${ShellEscape.singleQuoted(containerName)} run 'command -v procd'").exec()
        result.isSuccess && result.out.any { it.isNotBlank() }
    } catch (e: Exception) {
        false
    }
}
