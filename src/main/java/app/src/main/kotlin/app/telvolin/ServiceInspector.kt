package app.telvolin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ServiceInspector {

    lateinit var text: String

    @JvmStatic
    suspend fun runShell(service: String, command: String): ContainerScriptRunner.ScriptResult =
        withContext(Dispatchers.IO) { RestartService.runShell(service, command) }

    suspend fun inspect(service: String, name: String): UnitInspection? {
        // The name is spliced into systemctl command lines, so a name failing NamePatterns returns
        // null before any command runs.
        if (!NamePatterns.isValid(name)) return null
        val showCommand = "show $name --no-pager -p " +
            "Description,LoadState,ActiveState,SubState,UnitFileState,FragmentPath,DropInPaths," +
            "MainPID,ExecMainStartTimestamp,Restart,MemoryCurrent,CPUUsageNSec"
        val showOutput = withContext(Dispatchers.IO) { ContainerManager.runSystemctl(service, showCommand).output }
        val statusCommand = "status $name --no-pager -l"
        val statusOutput = withContext(Dispatchers.IO) { ContainerManager.runSystemctl(service, statusCommand).output }
        val depsCommand = "list-dependencies $name --no-pager --plain"
        val dependencies = withContext(Dispatchers.IO) { ContainerManager.runSystemctl(service, depsCommand).output }
        // Splits at the first '=', so values may contain '='. Lines with no key are dropped, and a
        // repeated key keeps its last value, e.g. "Restart=on-failure" becomes ("Restart",
        // "on-failure").
        val properties = showOutput.mapNotNull { entry ->
            val sep = entry.indexOf('=')
            if (sep > 0) entry.substring(0, sep) to entry.substring(sep + 1) else null
        }.toMap()

        return UnitInspection(
            properties = properties,
            statusLines = statusOutput,
            dependencies = dependencies.mapNotNull { dependency -> dependency.trim().takeIf { it.isNotBlank() } }
        )
    }
}
