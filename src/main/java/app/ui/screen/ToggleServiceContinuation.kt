package app.ui.screen

import app.telvolin.ContainerRepository
import app.telvolin.ServiceActions

class ToggleServiceContinuation(
    private val item: ContainerRepository,
    private val name: String
) {
    /**
     * Sends "stop" when the container is running, otherwise "start". Either result passes through
     * toActionResult.
     */
    suspend operator fun invoke() =
        if (item.isRunning) {
            ServiceActions.runAction(name, item.containerId, "stop")
        } else {
            ServiceActions.runAction(name, item.containerId, "start")
        }.toActionResult()
}
