/*
 * Builds a deferred OpenRC row action. It validates the service name against SAFE_NAME_PATTERN
 * before the name reaches a shell command, then maps either outcome to a UI state with
 * OpenRcScreen.toUiState.
 */
package app.ui.screen

import app.telvolin.CommandResult
import app.telvolin.ContainerOpenRcCommand
import app.telvolin.NamePatterns
import app.telvolin.ServiceActionFunction
import app.telvolin.ServiceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Starts a stopped OpenRC service or stops a running one (rc-service); unsafe names run nothing. */
fun ServiceCommandAction(service: ServiceInfo, containerName: String): suspend () -> InitCommandResult = { OpenRcScreen.toUiState(
    if (!NamePatterns.SAFE_NAME_PATTERN.matches(service.name)) {
        // A rejected name yields a failed result with exit code 2 and one error line, and nothing
        // is run.
        CommandResult(emptyList(), listOf("Invalid service name: ${service.name}"), 2)
    } else {
        val command = (if (service.isRunning) ServiceActionFunction.RC_STOP else ServiceActionFunction.RC_START).rcServiceCommand(service.name)
        withContext(Dispatchers.IO, ContainerOpenRcCommand(containerName, command, null) as suspend CoroutineScope.() -> CommandResult)
    }
) }
