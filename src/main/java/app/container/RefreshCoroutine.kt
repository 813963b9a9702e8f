/*
 * Builds the current container state from DeviceInfoLoader on the IO dispatcher.
 */
package app.container

import app.telvolin.ContainerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshCoroutine(): ContainerState {
    return withContext(Dispatchers.IO) {
        DeviceInfoLoader()
    }
}
