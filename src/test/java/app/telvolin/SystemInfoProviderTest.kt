/*
 * Under Robolectric, checks that the app name string resolves and that the version text from
 * SystemInfoProvider ends with "(35)".
 */
package app.telvolin

import com.telvolin.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SystemInfoProviderTest {
    @Test
    fun systemInfoCardReadsTheRunningAndroidVersion() {
        val ctx = RuntimeEnvironment.getApplication()
        assertEquals("Telvolin", ctx.getString(R.string.app_name))
        val version = SystemInfoProvider.versionInfo() as String
        // The version text doubles as the failure message, so a mismatch shows what was read.
        assertTrue(version, version.endsWith("(35)"))
    }
}
