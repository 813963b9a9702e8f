/*
 * Builds a small rootfs tree and packs it with the host's tar -cJ into a .tar.xz. installContainer
 * then reads it through a file Uri, and the logged lines are collected. install runs the call on
 * GlobalScope's IO dispatcher and pumps the main looper until the job completes. The finally block
 * removes the container folder, source tree and tarball whether or not the assertions pass.
 */
package app.telvolin

import android.net.Uri
import android.os.Looper
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

// The picked tarball is extracted into the container's rootfs and container.config is written;
// a .tar.xz is unpacked with xz.
@RunWith(RobolectricTestRunner::class)
class ContainerInstallerTest {
    private val app = RuntimeEnvironment.getApplication()

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    private fun install(info: ContainerInfo, tarball: File): Pair<Boolean, List<String>> {
        val lines = mutableListOf<String>()
        val logger = ContainerLogger { _, line -> lines.add(line as String); Unit }
        // ContainerManager2 is built from the same application context.
        val job = GlobalScope.async(Dispatchers.IO) { installContainer(app, ContainerManager2(app), Uri.fromFile(tarball), info, logger) }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // getCompleted is only reached once isCompleted is true; it rethrows if the installer
        // threw.
        return job.getCompleted() to lines
    }

    @Test
    fun tarballIsExtractedIntoRootfsAndTheConfigWritten() {
        val src = Files.createTempDirectory("rootfs").toFile()
        File(src, "etc").mkdirs()
        File(src, "etc/os-release").writeText("ID=test\n")
        val tarball = File(src.parentFile, "${src.name}.tar.xz")
        val dir = File("/data/local/Telvolin/Containers/d-install-test")
        try {
            // tar must exit with 0. Using -C with "." stores the paths relative to src, so
            // etc/os-release lands directly under rootfs.
            assertEquals(0, ProcessBuilder("tar", "-cJf", tarball.path, "-C", src.path, ".").start().waitFor())
            val info = ContainerInfo("d-install-test", "d-host", dir.path + "/rootfs")
            val (ok, log) = install(info, tarball)
            // The collected log is the assertion message, so a failed install shows what it
            // printed.
            assertTrue(log.joinToString("\n"), ok)
            assertEquals("ID=test\n", File(dir, "rootfs/etc/os-release").readText())
            assertTrue(File(dir, "container.config").readLines().contains("hostname=d-host"))
            // The log is expected to show the xz extraction command the installer ran.
            assertTrue(log.any { it.startsWith("Command: ") && "tar -xJpf" in it })
        } finally {
            dir.deleteRecursively()
            src.deleteRecursively()
            tarball.delete()
        }
    }
}
