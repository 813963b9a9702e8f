/*
 * Polls the running containers in an endless loop and checks each one's version output. A
 * supported container has its OS info stored in statsByContainer under its name. An unsupported
 * one has its terminal sessions stopped and its entry removed. refreshStats returns only when
 * nothing is running, and otherwise stops only when its caller is cancelled.
 */
package app.container

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.telvolin.ContainerInfo
import app.telvolin.ContainerOsInfoManager
import app.telvolin.DS
import app.telvolin.OsInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SystemStatsViewModel(application: Application) : AndroidViewModel(application) {
    val statsByContainer = androidx.compose.runtime.mutableStateMapOf<String, OsInfo>()
    /** Names of the containers that have stats; removing one drops its stats (it has stopped). */
    val names: MutableSet<String> get() = statsByContainer.keys
    /** Output of the last start that failed, until the containers screen shows it. */
    var errorMessage: String? = null

    /**
     * The running list is fixed at call time, so containers that start later are not polled until
     * refreshStats is called again.
     */
    suspend fun refreshStats(containers: List<ContainerInfo>) {
        val running = containers.filter { it.isRunning }
        if (running.isEmpty()) return

        // Poll the running containers every 2 seconds
        while (true) {
            for (container in running) {
                try {
                    val isSupported = withContext(Dispatchers.IO) {
                        // The name is single-quoted for the shell, and 2>&1 merges stderr into the
                        // output that is matched.
                        val result = com.topjohnwu.superuser.Shell.cmd("${DS.BINARY_PATH} --name=${shellQuote(container.name)} version --json 2>&1").exec()
                        val output = result.out.joinToString("\n")
                        
                        // For example, {"name": "telvolin"} counts as supported, but output that
                        // also holds an android name or "unsupported": true does not.
                        val supportedPattern = java.util.regex.Pattern.compile("\"name\"\\s*:\\s*\"telvolin\"")
                        val unsupportedPattern = java.util.regex.Pattern.compile("\"name\"\\s*:\\s*\"android\"|\"unsupported\"\\s*:\\s*true")
                        
                        // Supported only if the telvolin name appears and no android or
                        // unsupported:true marker does.
                        !unsupportedPattern.matcher(output).find() && supportedPattern.matcher(output).find()
                    }

                    // Sends a stop intent for this container's sessions, drops its stats and skips
                    // to the next container.
                    if (!isSupported) {
                        getApplication<Application>().let { app ->
                            val stopIntent = android.content.Intent(app, com.telvolin.app.service.TerminalSessionService::class.java).apply {
                                action = "com.telvolin.app.STOP_CONTAINER_SESSIONS"
                                putExtra("container_name", container.name)
                            }
                            app.startService(stopIntent)
                        }
                        statsByContainer.remove(container.name)
                        continue
                    }

                    val info = withContext(Dispatchers.IO) {
                        ContainerOsInfoManager.getContainerOsInfo(getApplication(), container.name)
                    }
                    statsByContainer[container.name] = info
                } catch (e: Exception) {
                    // A failure for one container is only logged, and polling goes on.
                    android.util.Log.e("SystemStatsViewModel", "Failed to collect info for ${container.name}", e)
                }
            }
            // The pause follows each full pass, so a cycle takes 2 s plus all the shell calls.
            delay(2000L)
        }
    }

    /**
     * Each ' becomes '\'' inside single quotes, so it's becomes 'it'\''s'.
     */
    private fun shellQuote(value: String): String =
        "'" + value.replace("'", "'\\''") + "'"
}
