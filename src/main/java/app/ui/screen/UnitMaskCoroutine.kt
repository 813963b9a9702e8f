package app.ui.screen

import app.telvolin.DetailedServiceInfo
import app.telvolin.NamePatterns
import app.telvolin.RestartUnitRequest
import app.telvolin.ShellCommandResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The unit name is checked before any command is built, so a name failing the pattern never
 * reaches execute. That case returns exit code 2 with the reason in stderr.
 */
fun unitMask(target: String, unitRef: DetailedServiceInfo): suspend () -> InitCommandResult = { UnitResultMapper.map(
        // Reject unit names that are unsafe to pass to the command
        if (!NamePatterns.SAFE_NAME_PATTERN.matches(unitRef.name)) {
            ShellCommandResult(
                emptyList(),
                listOf("Invalid unit name: ${unitRef.name}"),
                2
            )
        } else {
            // Run the mask command in the background
            val commandString = "mask ${unitRef.name}"
            // The command runs on the IO dispatcher, off the caller's thread.
            withContext(Dispatchers.IO, RestartUnitRequest(target, commandString))
        }
    ) }
