/*
 * Flips a unit's enabled state. An invalid name yields a synthetic error result with exit code 2;
 * a valid one runs RestartUnitRequest on the IO dispatcher. Both outcomes pass through
 * UnitResultMapper.map.
 */
package app.ui.screen

import app.telvolin.DetailedServiceInfo
import app.telvolin.NamePatterns
import app.telvolin.RestartUnitRequest
import app.telvolin.ShellCommandResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetUnitEnabledAction(
    private val unit: DetailedServiceInfo,
    private val containerId: String
) : suspend () -> InitCommandResult {
    override suspend fun invoke(): InitCommandResult {
        // For a unit foo that is currently enabled, this gives cmd "disable foo".
        val op = if (unit.isEnabled) "disable" else "enable"
        val safeName = unit.name
        val cmd = "$op $safeName"
        val res = if (!NamePatterns.SAFE_NAME_PATTERN.matches(safeName))
            ShellCommandResult(emptyList(), listOf("Invalid unit name: $safeName"), 2)
        else
            withContext(
                Dispatchers.IO,
                RestartUnitRequest(containerId, cmd)
            )
        return UnitResultMapper.map(res)
    }
}
