/*
 * Fetches the containers for baseUrl on the IO dispatcher, then publishes them and clears both
 * loading flags back on the caller's context.
 */
package app.ui.component

import androidx.compose.runtime.MutableState
import app.telvolin.ContainerInfo
import app.telvolin.ContainerRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadItemsCoroutine(
    refreshFlag : Int,
    baseUrl : String,
    itemsState : MutableState<List<ContainerInfo>>,
    isLoadingState : MutableState<Boolean>,
    isRefreshing : MutableState<Boolean>
) {
    // The full loading state is shown only when the list is empty and refreshFlag is 0.
    if (itemsState.value.isEmpty() && refreshFlag == 0) {
        isLoadingState.value = true
    }

    val result = withContext(Dispatchers.IO) {
        ContainerRegistry.getContainers(baseUrl, refreshFlag == 0)
    }
    itemsState.value = result
    isLoadingState.value = false
    isRefreshing.value = false
}
