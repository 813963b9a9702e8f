package app.telvolin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The init-system check scripts run inside a container with one flag; each returns the success
// flag and the lines the script printed.

/** chksystemd.sh: --enabled, --disabled, --masked, --static (unit names) or --running ("name|description"). */
suspend fun inspectServices(containerName: String, flag: String) =
    runCheckScript(ServiceInspector.chksystemdScript, containerName, flag)

/** chkopenrc.sh: --enabled, --disabled (service names) or --running ("name|description"). */
suspend fun runServiceCommand(containerName: String, flag: String) =
    runCheckScript(ServiceStatusFetcher.chkopenrcScript, containerName, flag)

/** chkprocd.sh --all: "name|description|enabled or disabled|running, stopped or unknown". */
suspend fun ProcdListCommand(containerName: String, flag: String) =
    runCheckScript(ServiceActions.chkprocdScript, containerName, flag)

@Suppress("UNCHECKED_CAST")
private suspend fun runCheckScript(script: String?, containerName: String, flag: String) = withContext(
    Dispatchers.IO,
    ContainerScriptRunner(script, containerName, flag, null) as suspend CoroutineScope.() -> Pair<Boolean, List<String>>
)
