/*
 * Gathers details about a named unit by running commands through RestartUnitRequest on the IO
 * dispatcher. It then assembles the outputs into a UnitInspection. The show, status and
 * list-dependencies commands run one after another.
 */
package app.telvolin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ServiceInspector {

    // chksystemd.sh, base64-encoded; SystemdScriptLoader fills it and ContainerScriptRunner runs it.
    @JvmField var chksystemdScript: String? = null

    @JvmStatic
    suspend fun runShell(service: String, command: String): ShellCommandResult =
        withContext(Dispatchers.IO, RestartUnitRequest(service, command))

    suspend fun inspect(service: String, name: String): UnitInspection? {
        // A name that fails the pattern returns null before any command runs.
        if (!NamePatterns.SAFE_NAME_PATTERN.matches(name)) return null
        val showCommand = "show $name --no-pager -p " +
            "Description,LoadState,ActiveState,SubState,UnitFileState,FragmentPath,DropInPaths," +
            "MainPID,ExecMainStartTimestamp,Restart,MemoryCurrent,CPUUsageNSec"
        val showOutput = withContext(Dispatchers.IO) { runShell(service, showCommand).output }
        val statusCommand = "status $name --no-pager -l"
        val statusOutput = withContext(Dispatchers.IO) { runShell(service, statusCommand).output }
        val depsCommand = "list-dependencies $name --no-pager --plain"
        val dependencies = withContext(Dispatchers.IO) { runShell(service, depsCommand).output }
        // Each KEY=VALUE line splits at the first '=', so values may contain '='. Lines without
        // '=', or starting with it, are dropped. A repeated key keeps its last value.
        val properties = showOutput.mapNotNull { entry ->
            val sep = entry.indexOf('=')
            if (sep > 0) entry.substring(0, sep) to entry.substring(sep + 1) else null
        }.toMap()

        return UnitInspection(
            properties,
            statusOutput,
            dependencies.mapNotNullTo(ArrayList()) { dependency -> dependency.trim().takeIf { it.isNotBlank() } }
        )
    }
}
