package app.container

import app.telvolin.ContainerInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ContainerViewModel.fetchVersionCoroutine(state: ContainerInfo): OsInfo? {
    return withContext(Dispatchers.IO) {
        // Only .first of the fetched result is returned; the rest is dropped.
        fetchContainerOsVersion(state.name)
    }.first
}
