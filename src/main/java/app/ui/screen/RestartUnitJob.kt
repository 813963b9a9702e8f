/*
 * Builds a suspend job that restarts a unit on the IO dispatcher and maps the shell result through
 * UnitResultMapper into an InitCommandResult.
 */
package app.ui.screen

import app.telvolin.DetailedServiceInfo
import app.telvolin.NamePatterns
import app.telvolin.RestartUnitRequest
import app.telvolin.ShellCommandResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Rejects unsafe unit names before the restart command is built.
internal fun restartUnitJob(timeoutCommand: String, request: DetailedServiceInfo): suspend () -> InitCommandResult = { UnitResultMapper.map(
    if (!NamePatterns.SAFE_NAME_PATTERN.matches(request.name)) {
        // A name that fails the pattern never reaches a command, and the job returns the error
        // text with exit code 2.
        ShellCommandResult(emptyList(), listOf("Invalid unit name: ${request.name}"), 2)
    } else {
        val command = "restart ${request.name}"
        withContext(Dispatchers.IO, RestartUnitRequest(timeoutCommand, command))
    },
) }
