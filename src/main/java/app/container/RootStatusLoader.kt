package app.container

import app.telvolin.RootPermissionChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs RootPermissionChecker on the IO dispatcher, off the caller's thread.
 */
internal suspend fun RootStatusLoader() = withContext(Dispatchers.IO) {
  RootPermissionChecker()
}
