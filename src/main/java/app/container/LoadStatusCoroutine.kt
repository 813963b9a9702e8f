package app.container

import app.telvolin.ContainerInfo
import app.telvolin.ContainerOsInfoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ContainerDetailsViewModel.loadStatusCoroutine(state: ContainerInfo): ContainerConfig? {
    return withContext(Dispatchers.IO) {
        // Runs on IO; a null config is passed straight to the caller.
        ContainerOsInfoManager.getActualConfig(getApplication(), state.name, false)
    }
}
