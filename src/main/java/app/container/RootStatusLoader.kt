/*
 * Reads the root permission state on the IO dispatcher.
 */
package app.container

import app.telvolin.RootPermissionChecker
import app.telvolin.RootPermissionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * RootPermissionChecker(2, null) is cast to a suspend block, so withContext runs it and returns
 * its RootPermissionState.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun RootStatusLoader() =
  withContext(Dispatchers.IO, RootPermissionChecker(2, null) as suspend CoroutineScope.() -> RootPermissionState)
