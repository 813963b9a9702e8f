package app.telvolin

import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.CoroutineScope

/**
 * Runs `systemctl <command>` inside the container (for example "restart ssh.service") and
 * returns its output lines and exit code; systemctl's stderr is merged into the output.
 */
class RestartUnitRequest(
    private val containerName: String,
    private val command: String,
) : suspend (CoroutineScope) -> ShellCommandResult {
    override suspend fun invoke(scope: CoroutineScope): ShellCommandResult {
        val result = Shell.cmd(
            "${DS.BINARY_PATH} --name=${ShellEscape.singleQuoted(containerName)} run " +
                ShellEscape.singleQuoted("systemctl $command 2>&1")
        ).exec()
        return ShellCommandResult(result.out, result.err, result.code)
    }
}
