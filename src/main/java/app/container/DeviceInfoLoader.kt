/*
 * Invokes what ToolCheckCoroutine() returns on the IO dispatcher, yielding its result.
 */
package app.container

import app.telvolin.ToolCheckCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DeviceInfoLoader() = withContext(Dispatchers.IO) {
  ToolCheckCoroutine()()
}
