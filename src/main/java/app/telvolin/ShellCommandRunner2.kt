package app.telvolin

import com.topjohnwu.superuser.Shell
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ShellCommandRunner2(
    private val outputSink: CommandLogger,
    private val operationName: String,
    private val command: String,
    private val label: String?,
    private val silent: Boolean,
) {
    /**
     * Returns true only when the shell job reports success. An exception is logged to the sink and
     * yields false.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun run(): Boolean {
        var success = false
        try {
            // The silent flag only suppresses these header lines. Exception output is still
            // written.
            if (!silent) {
                outputSink.runSuspendQuiet("Starting $operationName operation...")
                outputSink.runSuspendQuiet("Command: $command")
                outputSink.runSuspendQuiet("")
            }

            // Use atomic flag to track whether any output was received
            val hasOutput = AtomicBoolean(false)

            // Merging stderr into stdout lets error text reach the same callback.
            val shellJob =
                Shell
                    .cmd("$command 2>&1")
                    .to(LogCallbackList(outputSink, hasOutput) as List<String>)
                    .exec()

            // Let the main thread report the outcome before returning
            suspendCancellableCoroutine<Unit> { continuation ->
                CommandRunner.mainHandler.post(CommandResultLogger(hasOutput, outputSink, shellJob, label, continuation))
            }

            // This line is reached only after CommandResultLogger resumes the continuation on the
            // main thread.
            success = shellJob.isSuccess
        } catch (e: Exception) {
            outputSink.runSuspend("Exception executing command: ${e.message}")
            val stackTrace = e.stackTraceToString()
            outputSink.runSuspend(stackTrace)
        }
        return success
    }
}
