/*
 * Prefetches OS info for the container named by state on the IO dispatcher, suspending until done
 * and returning nothing.
 */
package app.container

import app.telvolin.ContainerInfo
import app.telvolin.ContainerOsInfoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ContainerViewModel.loadPackageCoroutine(state: ContainerInfo) {
        withContext(Dispatchers.IO) {
            ContainerOsInfoManager.prefetchOsInfo(getApplication(), state.name)
        }
    }
