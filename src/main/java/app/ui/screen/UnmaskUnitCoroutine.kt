/*
 * Builds a suspend action that unmasks a unit inside a container and maps the shell result through
 * UnitResultMapper.
 */
package app.ui.screen

import app.telvolin.DetailedServiceInfo
import app.telvolin.NamePatterns
import app.telvolin.RestartUnitRequest
import app.telvolin.ShellCommandResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun UnmaskUnitCoroutine(container: String, unit: DetailedServiceInfo): suspend () -> InitCommandResult = { UnitResultMapper.map(
    if (!NamePatterns.SAFE_NAME_PATTERN.matches(unit.name)) {
        // Names that fail the pattern run nothing and yield exit code 2 with an error line.
        ShellCommandResult(emptyList(), listOf("Invalid unit name: ${unit.name}"), 2)
    } else {
        val cmd = "unmask ${unit.name}"
        // The request object is the block that withContext runs on the IO dispatcher.
        withContext(Dispatchers.IO, RestartUnitRequest(container, cmd))
    }
) }
