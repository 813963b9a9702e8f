package app.container

import androidx.compose.runtime.MutableState
import app.telvolin.ContainerInfo
import app.telvolin.TelvolinPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Refreshes the container list.
 * Failures are only logged.
 */
internal suspend fun CoroutineScope.ContainerListRefresher(viewModel: ContainerViewModel, prefs: TelvolinPrefs, containersState: MutableState<List<ContainerInfo>>) {
  // Mark as scanning
  viewModel.setScanning(true)
  // The finally block clears the scanning flag on both success and failure.
  try {
    // Fetch container list
    val containers =
      withContext(Dispatchers.IO) {
        ContainerScanLoader()
      }
    // Always update the state
    containersState.value = containers
    // Save container state
    prefs.saveContainers(containers)
    // Save container count
    prefs.prefs.edit().putInt("container_count", containers.size).apply()
    // Update Running count
    val runningCount = containers.count { it.isRunning }
    prefs.prefs.edit().putInt("running_count", runningCount).apply()

    // Stage 1: load packages for all running containers
    containers.filter { it.isRunning }.forEach { container ->
      launch(Dispatchers.IO) {
        // launch returns at once, so setScanning(false) runs once these start, not when they
        // finish.
        viewModel.loadPackageCoroutine(container)
      }
    }
    // Stage 2: prime the user cache for all running containers
    containers.filter { it.isRunning }.forEach { container ->
      launch(Dispatchers.IO) {
        // Stage 2 starts without waiting for Stage 1, so both run concurrently.
        viewModel.primeUserCacheCoroutine(container)
      }
    }
  } catch (e: Exception) {
    // Failures inside the launched children are not caught here. Only the fetch and the prefs
    // writes are.
    android.util.Log.e("ContainerViewModel", "Failed to fetch container list", e)
    // ONLY log the exception - NEVER crash the UI
  } finally {
    viewModel.setScanning(false)
  }
}
