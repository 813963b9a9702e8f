package app.telvolin

/**
 * Receives the log of an operation (ContainerLogger is the one in use). log takes an Android log
 * level; the suspend functions log a message at warn (runRootCommand), error (runSuspend),
 * info (runSuspendQuiet) or debug level (runWithState, only once finished is set).
 * LogSink.java is the same class as decompiled.
 */
abstract class CommandLogger {
    @JvmField var finished: Boolean = false

    fun finish() {
        finished = true
    }

    abstract fun log(priority: Int, message: String)

    abstract suspend fun runRootCommand(message: String)

    abstract suspend fun runSuspend(message: String)

    abstract suspend fun runSuspendQuiet(message: String)

    abstract suspend fun runWithState(message: String)
}
