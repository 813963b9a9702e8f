/*
 * Loads the container list by calling ContainerListLoader on the IO dispatcher.
 */
package app.container

import app.telvolin.ContainerListLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContainerScanLoader() = withContext(Dispatchers.IO) {
  ContainerListLoader()
}
