package app.container

import app.telvolin.ContainerListLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Performs a silent container scan without loading indicators.
 */
internal suspend fun SilentContainerScanner(viewModel: ContainerViewModel) {
  // Unlike ContainerScanner, every failure is caught and logged, so callers never see an
  // exception.
  try {
    val checkResult = com.topjohnwu.superuser.Shell.cmd("command -v telvolin 2>&1").exec()
    // Same PATH lookup and fallback as ContainerScanner.
    val telvolinPath = if (checkResult.isSuccess && checkResult.out.isNotEmpty() && !checkResult.out[0].isBlank()) {
        "telvolin"
    } else {
        "/data/local/Telvolin/bin/telvolin"
    }
    // Run telvolin scan command (no UI indicators)
    com.topjohnwu.superuser.Shell
      .cmd("$telvolinPath scan")
      .exec()
    // Refresh the container list
    val containers =
      withContext(Dispatchers.IO) {
        // The list is reloaded even if the scan command failed, because its result is not checked.
        ContainerListLoader()
      }
    withContext(Dispatchers.Main) {
      viewModel.updateContainers(containers)
    }
  } catch (e: Exception) {
    android.util.Log.e("ContainerViewModel", "Silent scan failed", e)
  }
}
