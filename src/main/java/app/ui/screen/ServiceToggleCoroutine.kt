/*
 * Builds a suspend action that flips a service's boot state inside a container. The result is
 * always passed through OpenRcScreen.toUiState, whether the command ran or the name was rejected.
 */
package app.ui.screen

import app.telvolin.ContainerOpenRcCommand
import app.telvolin.CommandResult
import app.telvolin.NamePatterns
import app.telvolin.ServiceActionFunction
import app.telvolin.ServiceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Helper function for toggling service enabled/disabled
 */
fun ServiceToggleCoroutine(service: ServiceInfo, containerName: String): suspend () -> InitCommandResult = { OpenRcScreen.toUiState(
    if (!NamePatterns.SAFE_NAME_PATTERN.matches(service.name)) {
        // Names that fail the pattern never reach a command; a made-up result with exit code 2 and
        // the error text is used instead.
        CommandResult(emptyList(), listOf("Invalid service name: ${service.name}"), 2)
    } else {
        val command = if (service.isEnabled) {
            ServiceActionFunction.RC_REMOVE.rcServiceCommand(service.name)
        } else {
            ServiceActionFunction.RC_ADD.rcServiceCommand(service.name)
        }

        // The command object is cast to a suspend function with a scope receiver and called with
        // this withContext scope.
        withContext(Dispatchers.IO) {
            (ContainerOpenRcCommand(containerName, command, null) as suspend CoroutineScope.() -> CommandResult)(this)
        }
    }
) }
