package app.telvolin

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block CommandRunner.runCommand runs on the IO dispatcher: the command's output streams into
 * the logger line by line (see ShellCommandRunner2), and the result tells whether it succeeded.
 * The continuation argument of the decompiled call is not used.
 */
class CommandExecutor(
    private val logger: CommandLogger,
    private val operationName: String,
    private val command: String,
    private val completedMessage: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val skipHeader: Boolean,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        ShellCommandRunner2(logger, operationName, command, completedMessage, skipHeader).run()
}
