/*
 * Restarts one named service inside a container and converts the command's result into
 * OpenRcScreen's UI state.
 */
package app.ui.screen

import app.telvolin.CommandResult
import app.telvolin.ServiceInfo
import app.telvolin.ServiceActions
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class RestartBackendLambda(
    private val container: ServiceInfo,
    private val containerName: String,
) {
    /**
     * runAction is handed the continuation directly, and the CommandResult it resumes with goes to
     * toUiState.
     */
    suspend operator fun invoke() =
        OpenRcScreen.toUiState(suspendCoroutineUninterceptedOrReturn<CommandResult> { ServiceActions.runAction(containerName, container.name, "restart", it) })
}
