/*
 * Returns the result of isBackendReadyCoroutine for the application, run on the IO dispatcher.
 */
package app.container

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ContainerRepository.initializeCoroutine(): Boolean {
    return withContext(Dispatchers.IO) { isBackendReadyCoroutine(getApplication()) }
}
