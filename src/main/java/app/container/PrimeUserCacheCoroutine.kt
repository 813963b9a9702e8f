/*
 * Resolves the user name for the named container on the IO dispatcher, passing true, and turns any
 * failure into a warning.
 */
package app.container

import android.util.Log
import app.telvolin.ContainerInfo
import app.telvolin.ContainerRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ContainerViewModel.primeUserCacheCoroutine(state: ContainerInfo) {
        // Prime the user cache; failures are only logged
        try {
            withContext(Dispatchers.IO) {
                ContainerRegistry.resolveUserNameIfNeeded(state.name, true)
            }
        } catch (e: Exception) {
            // The warning carries only the container name, not the caught exception.
            Log.w("ContainerViewModel", "Failed to prime user cache for ${state.name}")
        }
    }
