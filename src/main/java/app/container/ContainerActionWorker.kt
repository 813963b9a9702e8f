/*
 * Prefetches OS info for one container by its name, with the view model's application as the
 * context.
 */
package app.container

import android.app.Application
import app.telvolin.ContainerInfo
import app.telvolin.ContainerOsInfoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Prefetches the info of the given container.
 */
private suspend fun ContainerActionWorker(container: ContainerInfo, viewModel: ContainerViewModel) {
  val key = container.name

  // Trigger centralized prefetch
  val context = viewModel.getApplication<Application>()
  // The prefetch runs on the IO dispatcher while the caller suspends.
  withContext(Dispatchers.IO) {
    ContainerOsInfoManager.prefetchOsInfo(context, key)
  }
}
