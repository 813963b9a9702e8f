package app.container

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ContainerRepository.updateStateCoroutine() {
    // The fetch runs on IO; the value is assigned after switching back.
    val version = withContext(Dispatchers.IO) { getUpdateInfo() }
    appUpdateInfo.value = version
}
