/*
 * Loads the configuration of the named container on the IO dispatcher, as a suspend function value
 * that can be passed wherever a coroutine block is expected.
 */
package app.navigation

import app.telvolin.ContainerInfo
import app.telvolin.containerConfigLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContainerLoadCoroutine(
    private val containerName: String
) : suspend (CoroutineScope) -> ContainerInfo? {
    override suspend fun invoke(scope: CoroutineScope): ContainerInfo? =
        withContext(Dispatchers.IO) { containerConfigLoader(containerName) }
}
