/*
 * Loads the named container's config on the IO dispatcher and converts it; a null loader result
 * gives null instead of a config.
 */
package app.container

import app.telvolin.ContainerConfig
import app.telvolin.ContainerInfo
import app.telvolin.containerConfigLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ContainerViewModel.loadStatusCoroutine(state: ContainerInfo): ContainerConfig? {
    return withContext(Dispatchers.IO) {
        containerConfigLoader(state.name)?.toConfig()
    }
}
