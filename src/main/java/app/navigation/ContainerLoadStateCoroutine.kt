/*
 * Runs the container load as a coroutine block that raises a loading flag, stores the loader's
 * possibly-null result in Compose state, then clears the flag.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import app.telvolin.ContainerInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContainerLoadStateCoroutine(
    private val loading: MutableState<Boolean>,
    private val resultState: MutableState<ContainerInfo?>,
    private val containerName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = true
        val info = withContext(Dispatchers.IO, ContainerLoadCoroutine(containerName))
        // The result is written before the flag drops, so a reader that sees loading false already
        // sees the new value.
        resultState.value = info
        loading.value = false
    }
}
