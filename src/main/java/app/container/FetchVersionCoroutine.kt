package app.container

import app.telvolin.ContainerInfo
import app.telvolin.ContainerOsInfoManager
import app.telvolin.OsInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ContainerViewModel.fetchVersionCoroutine(state: ContainerInfo): OsInfo? {
    return withContext(Dispatchers.IO) {
        // Reads /etc/os-release in the container, then returns the info stored from it.
        ContainerOsInfoManager.prefetchOsInfo(getApplication(), state.name)
        ContainerOsInfoManager.getOsInfo(getApplication(), state.name)
    }
}
