/*
 * Loads a container's service list into a LoadState, checking availability first; an unavailable
 * container or any thrown exception ends in Error.
 */
package app.ui.screen

import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException

internal suspend fun loadServicesSuspend(
    state: MutableState<LoadState>,
    containerName: String,
    isAvailable: suspend (String) -> Boolean,
    fetchServices: suspend (String) -> List<ServiceListRow>
) {
    try {
        if (!isAvailable(containerName)) {
            state.value = LoadState.Error
            return
        }
        val result = fetchServices(containerName)
        state.value = LoadState.Ready(result)
    } catch (e: Exception) {
        // Cancellation is rethrown so that cancelling the caller is not stored as an Error state.
        if (e is CancellationException) throw e
        state.value = LoadState.Error
    }
}
