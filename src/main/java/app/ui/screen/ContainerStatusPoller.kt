/*
 * Polls one container every two seconds until it stops. Each pass asks the pid query whether the
 * container runs; if it does, OS info is read on the IO dispatcher and written into the shared
 * state only the first time or when it differs from what is held. Once the query reports it
 * stopped, the terminal service is told to stop that container's sessions, onContainerStopped runs
 * and the loop ends. Any exception inside a pass is swallowed, so the state keeps its last value
 * and polling goes on.
 */
package app.ui.screen

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.telvolin.ContainerInfo
import app.telvolin.ContainerOsInfoManager
import app.telvolin.ContainerPidQuery
import app.telvolin.OsInfo
import com.telvolin.app.service.TerminalSessionService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** The backend's pid query: running while it reports a pid. */
private suspend fun isContainerRunning(container: ContainerInfo): Boolean =
    withContext(Dispatchers.IO, ContainerPidQuery(container.name, null) as suspend CoroutineScope.() -> Pair<Boolean, Int?>).first

suspend fun ContainerStatusPoller(
    context: Context,
    container: ContainerInfo,
    loading: MutableState<OsInfo?>,
    retryCounter: MutableIntState,
    onContainerStopped: () -> Unit
) {
    while (true) {
        try {
            val isRunning = withContext(Dispatchers.IO) {
                isContainerRunning(container)
            }

            if (isRunning) {
                val newStatus = withContext(Dispatchers.IO) {
                    ContainerOsInfoManager.getContainerOsInfo(context, container.name)
                }
                
                // Update if changed or initial
                if (loading.value == null || loading.value!!.differs(newStatus)) {
                    loading.value = newStatus
                }
                // Only the step from 0 to 1 happens here, on the first running pass, so later
                // passes leave the counter unchanged.
                if (retryCounter.intValue == 0) retryCounter.intValue++
            } else {
                // Container is no longer running, kill all active terminal sessions
                val killIntent = Intent(context, TerminalSessionService::class.java).apply {
                    action = "com.telvolin.app.STOP_CONTAINER_SESSIONS"
                    putExtra("container_name", container.name)
                }
                context.startService(killIntent)

                onContainerStopped()
                // This break is the only normal exit; a running container keeps the loop going
                // indefinitely.
                break
            }
        } catch (e: Exception) {
            // Ignore errors during background polling, UI will just keep last valid state
        }
        // Placed outside the try, so a cancellation thrown while waiting ends the loop instead of
        // being swallowed.
        delay(2000L)
    }
}
