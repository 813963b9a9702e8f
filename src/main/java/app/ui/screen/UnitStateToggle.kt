/*
 * Returns a lambda that, when invoked, stops a running unit or starts a stopped one on the IO
 * dispatcher, then maps the result through UnitResultMapper.
 */
package app.ui.screen

import app.telvolin.DetailedServiceInfo
import app.telvolin.NamePatterns
import app.telvolin.RestartUnitRequest
import app.telvolin.ShellCommandResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun UnitStateToggle(unit: DetailedServiceInfo, host: String): suspend () -> InitCommandResult = { UnitResultMapper.map(
        when {
            // A name that fails the pattern never reaches the host; it yields exit code 2 with one
            // error line.
            !NamePatterns.SAFE_NAME_PATTERN.matches(unit.name) ->
                ShellCommandResult(emptyList(), listOf("Invalid unit name: ${unit.name}"), 2)
            else -> withContext(
                Dispatchers.IO,
                if (unit.isRunning) RestartUnitRequest(host, "stop ${unit.name}")
                else RestartUnitRequest(host, "start --no-block ${unit.name}")
            )
        }
    ) }
