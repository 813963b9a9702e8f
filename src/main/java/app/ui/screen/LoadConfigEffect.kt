/*
 * Suspends while DiskUsageLoader reads usage for the container's rootfsPath on the IO dispatcher,
 * then writes the result into the given state from the caller's context.
 */
package app.ui.screen

import androidx.compose.runtime.MutableState
import app.telvolin.ContainerInfo
import app.telvolin.DiskUsage
import app.telvolin.DiskUsageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadConfigEffect(request: ContainerInfo, state: MutableState<DiskUsage?>): Unit {
    val usage = withContext(Dispatchers.IO, DiskUsageLoader(request.rootfsPath, null) as suspend CoroutineScope.() -> DiskUsage?)
    // Keep the previous value when nothing could be loaded
    if (usage != null) {
        state.value = usage
    }
}
