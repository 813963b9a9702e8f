package app.container

import app.telvolin.ContainerListLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Scans for available containers using telvolin CLI.
 */
internal suspend fun ContainerScanner(viewModel: ContainerViewModel) {
    // command -v prints a path when telvolin is on PATH. Failure or an empty or blank first
    // line falls back to the fixed install path.
    val checkResult = com.topjohnwu.superuser.Shell.cmd("command -v telvolin 2>&1").exec()
    val telvolinPath = if (checkResult.isSuccess && checkResult.out.isNotEmpty() && !checkResult.out[0].isBlank()) {
        "telvolin"
    } else {
        "/data/local/Telvolin/bin/telvolin"
    }
  // Run telvolin scan command
  com.topjohnwu.superuser.Shell
    .cmd("$telvolinPath scan")
    .exec()
  // Refresh the container list
  val containers =
    withContext(Dispatchers.IO) {
      ContainerListLoader()
    }
  withContext(Dispatchers.Main) {
    viewModel.updateContainers(containers)
  }
}
