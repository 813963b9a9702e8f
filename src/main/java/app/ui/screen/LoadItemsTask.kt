package app.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import app.container.ContainerViewModel
import app.telvolin.ContainerInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the items on the IO dispatcher, then refreshes the view model and publishes
 * the item names, updating the loading flags before and after.
 */
suspend fun LoadItemsTask(
    viewModel: ContainerViewModel,
    isLoading: MutableState<Boolean>,
    isLoaded: MutableState<Boolean>,
    items: MutableState<List<ContainerInfo>>,
    context: Context,
    itemNames: MutableState<List<String>>
) {
    // The flags flip before loading starts. An exception from the loader skips every later step,
    // leaving isLoading true and isLoaded false.
    isLoading.value = true
    isLoaded.value = false
    // Only the loader runs on IO. The refresh and state writes run back on the caller's context.
    withContext(Dispatchers.IO) {
        refreshContainersSuspend(items, context)
    }
    viewModel.startScan()
    itemNames.value = items.value.map { it.name }
    isLoading.value = false
    isLoaded.value = true
}
