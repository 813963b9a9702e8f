/*
 * Runs a three-step shell command through CommandExecutor, passed to withContext as a coroutine
 * context element on GlobalScope's IO dispatcher. The test pumps the main looper until the job
 * completes, so any work posted there runs. It then checks the false result for exit code 3 and
 * the exact order and levels of the logged lines.
 */
package app.telvolin

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A command's output streams into the logger line by line, error lines at level 6, and the
// summary follows the last line.
@RunWith(RobolectricTestRunner::class)
class CommandExecutorTest {
    @Test
    fun outputStreamsIntoTheLoggerThenTheSummary() {
        val lines = mutableListOf<Pair<Int, String>>()
        // Level and message arrive as untyped values; the casts throw ClassCastException if the
        // logger is ever called with other types.
        val logger = ContainerLogger { level, message -> lines.add((level as Int) to (message as String)); kotlin.Unit }
        // "step failed" is echoed to stdout, yet it is expected at level 6 below, so the level
        // follows the line's text rather than the stream.
        val command = "echo one; echo 'step failed'; exit 3"
        @Suppress("OPT_IN_USAGE")
        val job = GlobalScope.async(Dispatchers.IO) {
            withContext(Dispatchers.IO, CommandExecutor(logger, "check", command, "done", null, false))
        }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A nonzero exit, here 3, makes the result false.
        assertFalse(job.getCompleted())
        assertEquals(
            listOf(4 to "Starting check operation...", 4 to "Command: $command", 4 to "", 4 to "one",
                6 to "step failed", 4 to "", 6 to "Command failed (exit code: 3)"),
            lines
        )
    }
}
