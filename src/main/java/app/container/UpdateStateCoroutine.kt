/*
 * Reads update info on the IO dispatcher, then stores it in updateInfo.
 */
package app.container

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContainerRepository.updateStateCoroutine() {
    val version = withContext(Dispatchers.IO) { getUpdateInfo() }
    updateInfo.value = version
}
