/*
 * Loads the container list on the IO dispatcher and stores it in Compose state.
 */
package app.ui.component

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ListLoaderEffect(listState: MutableState<List<ContainerInfo>>) {
    // The assignment runs after withContext returns, back on the caller's context.
    listState.value = withContext(Dispatchers.IO) {
        TelvolinManager.getContainers()
    }
}
