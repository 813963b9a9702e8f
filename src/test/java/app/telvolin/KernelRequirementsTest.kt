/*
 * Checks KernelRequirements.check against the running kernel. Its keys must be the option names of
 * KernelRequirements.text, in order. Each value must agree with /proc/config.gz when that file is
 * readable; otherwise two options are checked through /proc and the rest are accepted as reported.
 */
package app.telvolin

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.zip.GZIPInputStream

@RunWith(RobolectricTestRunner::class)
class KernelRequirementsTest {
    @Test
    fun checkReportsWhatThisKernelHas() {
        val result = KernelRequirements.check()
        assertEquals(KernelRequirements.text.lines().map { it.substringBefore('=') }, result.keys.toList())
        val config = File("/proc/config.gz")
        for ((option, present) in result) {
            val expected = if (config.canRead()) {
                // An option counts as present when it is built in (=y) or built as a module (=m).
                GZIPInputStream(config.inputStream()).bufferedReader().readLines().any { it == "$option=y" || it == "$option=m" }
            } else when (option) {
                "CONFIG_PID_NS" -> File("/proc/self/ns/pid").exists()
                "CONFIG_OVERLAY_FS" -> File("/proc/filesystems").readLines().any { it.endsWith("\toverlay") }
                else -> present
            }
            assertEquals(option, expected, present)
        }
    }
}
