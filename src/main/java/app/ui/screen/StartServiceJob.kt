/*
 * Builds a suspend job that runs an OpenRC command in a container on the IO dispatcher. The job
 * turns the CommandResult into UI state through OpenRcScreen.toUiState.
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

// Rejects unsafe service names before any command is built.
internal fun startServiceJob(serviceName: String, request: ServiceInfo): suspend () -> InitCommandResult = { OpenRcScreen.toUiState(
    if (!NamePatterns.SAFE_NAME_PATTERN.matches(request.name)) {
        // A name that fails the pattern yields this failure, with exit code 2, instead of running
        // anything.
        CommandResult(emptyList(), listOf("Invalid service name: ${request.name}"), 2)
    } else {
        // The command text comes from the RC_RESTART action applied to the checked name.
        val command = ServiceActionFunction.RC_RESTART.rcServiceCommand(request.name)
        withContext(Dispatchers.IO) {
            (ContainerOpenRcCommand(serviceName, command, null) as suspend CoroutineScope.() -> CommandResult)(this)
        }
    },
) }
