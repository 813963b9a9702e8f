/*
 * Moves any existing pid file aside and runs a shell that writes its own pid there, then loops
 * until a USR2 trap creates a marker file. DaemonSignaler is called with 2, and the shell must
 * exit within ten seconds with the marker present. The finally block kills the shell, deletes the
 * marker and the test pid file, and restores the saved one.
 */
package app.telvolin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.TimeUnit

/** USR2 goes to the pid in the daemon's pid file. */
@RunWith(RobolectricTestRunner::class)
class DaemonSignalerTest {
    @Test
    fun signalsThePidInThePidFile() = runBlocking {
        val pidFile = File("/data/local/Telvolin/droidspacesd.pid")
        val saved = File("/data/local/Telvolin/droidspacesd.pid.test-saved")
        if (pidFile.exists()) pidFile.renameTo(saved)
        // Only a free path is wanted; the file is deleted so that the loop waits until the trap
        // creates it.
        val marker = File.createTempFile("usr2", null).apply { delete() }
        // Stands in for the daemon: writes its pid file, then waits for USR2 and leaves a marker.
        val daemon = ProcessBuilder("sh", "-c", "trap 'touch ${marker.path}' USR2; echo $$ > ${pidFile.path}; while [ ! -e ${marker.path} ]; do sleep 0.1; done").start()
        try {
            // Waiting for the trailing newline makes sure echo has written the whole pid before
            // the signaler reads the file.
            while (!(pidFile.exists() && pidFile.readText().endsWith("\n"))) Thread.sleep(20)
            withContext(Dispatchers.IO, DaemonSignaler(2, null) as suspend CoroutineScope.() -> Unit)
            assertTrue(daemon.waitFor(10, TimeUnit.SECONDS) && marker.exists())
        } finally {
            daemon.destroy()
            marker.delete()
            pidFile.delete()
            if (saved.exists()) saved.renameTo(pidFile)
        }
    }
}
