package app.ui.screen

import app.telvolin.ContainerConfig
import app.telvolin.ServiceActions

/**
 * Runs the "restart" action for one container and turns its outcome through fromActionResult.
 */
class RestartBackendLambda(
    private val container: ContainerConfig,
    private val containerName: String,
) {
    suspend operator fun invoke() =
        fromActionResult(ServiceActions.runAction(containerName, container.configPath, "restart"))
}
