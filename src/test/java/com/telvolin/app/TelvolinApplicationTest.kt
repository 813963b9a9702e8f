package com.telvolin.app

import app.telvolin.AppState
import app.telvolin.DS
import app.telvolin.TelvolinPrefs
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

// The application declared in the manifest starts the warm-up, which writes the probes' results.
@RunWith(RobolectricTestRunner::class)
class TelvolinApplicationTest {
    companion object {
        private val bin = File(DS.BINARY_PATH)
        private var installed = false

        // The CLI stand-in must be there before Robolectric creates the application.
        @BeforeClass @JvmStatic
        fun install() {
            if (!bin.exists()) {
                // Set only when no binary was there, so remove never deletes one that existed
                // before; the exists check also keeps copyTo, which throws on an existing target,
                // from failing.
                installed = true
                bin.parentFile!!.mkdirs()
                File("stubs/telvolin/telvolin").copyTo(bin)
                bin.setExecutable(true)
            }
        }

        @AfterClass @JvmStatic
        fun remove() {
            if (installed) bin.delete()
        }
    }

    @Test
    fun startWritesRootSelinuxAndBackendPrefs() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is TelvolinApplication)
        val prefs = TelvolinPrefs.getInstance(app).prefs
        val deadline = System.currentTimeMillis() + 30_000
        // Polls every 50 ms for up to 30 s, waiting only on backend_mode; after a timeout the
        // asserts below still run and fail on the missing values.
        while (prefs.getString("backend_mode", null) == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("telvolin 0.1.0-stand-in", prefs.getString("telvolin_version", null))
        assertEquals("DIRECT", prefs.getString("backend_mode", null))
        assertEquals(AppState.cachedPath, prefs.getString("selinux_status", null))
        // su -v fails on this machine: "Unknown" is never stored.
        assertNotEquals("Unknown", prefs.getString("root_provider_version", null))
    }
}
