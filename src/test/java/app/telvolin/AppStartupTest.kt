package app.telvolin

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

// The start-up warm-up probes root, SELinux and the backend CLI stand-in, then
// keeps what it found in AppState and the prefs.
@RunWith(RobolectricTestRunner::class)
class AppStartupTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn()
    }

    @After
    fun tearDown() {
        backend.remove()
    }

    @Test
    fun warmUpKeepsTheBackendVersionModeAndSelinuxStatus() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AppState.initialized = false
        AppContextInit(app)
        val prefs = TelvolinPrefs.getInstance(app).prefs
        assertTrue(AppState.initialized)
        assertEquals("telvolin 0.1.0-stand-in", AppState.cachedName)
        assertEquals(AppState.cachedName, prefs.getString("telvolin_version", null))
        assertEquals("DIRECT", AppState.cachedMode)
        assertEquals("DIRECT", prefs.getString("backend_mode", null))
        assertEquals(AppState.cachedPath, prefs.getString("selinux_status", null))
        // su -v fails on this machine: "Unknown" is never stored.
        assertNotEquals("Unknown", prefs.getString("root_provider_version", null))
    }
}
