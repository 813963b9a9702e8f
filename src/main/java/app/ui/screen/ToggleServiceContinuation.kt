/*
 * Starts or stops a service based on its running flag by handing this coroutine's continuation to
 * ServiceActions.runAction, then maps the resulting CommandResult to UI state through
 * OpenRcScreen.toUiState.
 */
package app.ui.screen

import app.telvolin.CommandResult
import app.telvolin.ServiceInfo
import app.telvolin.ServiceActions
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ToggleServiceContinuation(
    private val item: ServiceInfo,
    private val name: String
) {
    suspend operator fun invoke() = suspendCoroutineUninterceptedOrReturn<CommandResult> {
        if (item.isRunning) {
            ServiceActions.runAction(name, item.name, "stop", it)
        } else {
            ServiceActions.runAction(name, item.name, "start", it)
        }}.let { OpenRcScreen.toUiState(it) }
}
