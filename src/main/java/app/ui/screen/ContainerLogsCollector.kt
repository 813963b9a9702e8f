/*
 * Asks the repository to collect logs for one container and id, passing a ViewModelCallback built
 * from the settings view model and 0.
 */
package app.ui.screen

import app.telvolin.ContainerInfo
import app.container.ContainerManager
import app.container.ContainerViewModel

class ContainerLogsCollector(
    private val repository: ContainerManager,
    private val container: ContainerInfo,
    private val containerId: Int,
    private val settings: ContainerViewModel
) {
    suspend fun async() {
        repository.collectLogs(container, containerId, ViewModelCallback(settings, 0))
    }
}
