/*
 * Exercises ContainerRepository against the real /data/local/Telvolin/bin folder, which is moved
 * aside before each test and put back after, so each test starts with an empty bin. The tool
 * helper writes executable files into it. The first test walks the backend through its stages: no
 * tools gives Stopped and NotInstalled, telvolin alone gives Ready and Corrupted, both stub tools
 * give DefaultHolder and UpdateAvailable, and the shipped binary gives NoneState with an empty
 * status. The second test points RELEASES_URL at a local server.
 */
package app.container

import app.telvolin.DefaultHolder
import app.telvolin.NoneState
import app.telvolin.Ready
import app.telvolin.Stopped
import app.telvolin.TelvolinPrefs
import app.telvolin.getDeviceArch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Through the app-state holder: root status, backend status check and what it persists. */
@RunWith(RobolectricTestRunner::class)
class ContainerRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val bin = File("/data/local/Telvolin/bin")
    private val saved = File("/data/local/Telvolin/bin.test-saved")

    @Before
    fun setUp() {
        if (bin.exists()) bin.renameTo(saved)
        bin.mkdirs()
        // No network in tests: the update check stays off.
        TelvolinPrefs.getInstance(app).prefs.edit().putBoolean("check_app_updates", false).commit()
    }

    @After
    fun restore() {
        bin.deleteRecursively()
        if (saved.exists()) saved.renameTo(bin)
    }

    /**
     * The default bytes are only a shell header, so the file exists and is executable but differs
     * from the binary the app ships.
     */
    private fun tool(name: String, bytes: ByteArray = "#!/bin/sh\n".toByteArray()) =
        File(bin, name).apply { writeBytes(bytes); setExecutable(true) }

    @Test
    fun checkFollowsTheInstalledBackendAndPersistsIt() = runBlocking {
        val repo = ContainerRepository(app)
        val prefs = repo.prefs.prefs
        repo.refreshRootStatus()
        assertTrue(repo.isRootAvailable)
        assertTrue(prefs.getBoolean("root_available", false))

        assertFalse(repo.isLoaded())
        repo.ensureLoaded()
        assertTrue(repo.isLoaded())
        assertFalse(repo.runningState.value)
        assertTrue(repo.statusState.value is Stopped)
        assertEquals("NotInstalled", prefs.getString("backend_status", null))

        tool("telvolin")
        repo.refreshState()
        assertTrue(repo.statusState.value is Ready)
        assertEquals("Corrupted", prefs.getString("backend_status", null))

        // Both tools, but not the binary the app ships: an update is available.
        tool("busybox")
        repo.refreshState()
        assertTrue(repo.statusState.value is DefaultHolder)
        assertTrue(repo.isInstalled)
        assertEquals("UpdateAvailable", prefs.getString("backend_status", null))

        tool("telvolin", app.assets.open("binaries/telvolin-" + getDeviceArch(app)).readBytes())
        // After clearCache, ensureLoaded loads again; the earlier steps used refreshState instead.
        repo.clearCache()
        repo.ensureLoaded()
        assertTrue(repo.statusState.value is NoneState)
        assertEquals("", prefs.getString("backend_status", null))
    }

    @Test
    fun theReleaseOfTheAppsOwnVersionIsNoUpdate() {
        LocalCatalogServer(mapOf("/latest" to """{"tag_name":"v1.0","html_url":"https://example.invalid/releases/v1.0"}""")).use { server ->
            val previous = ContainerRepository.RELEASES_URL
            // RELEASES_URL is shared mutable state, so the old value is put back in finally even
            // when the assertion fails.
            ContainerRepository.RELEASES_URL = "${server.base}/latest"
            try {
                // A result of null means no update is offered for the release tagged v1.0.
                assertEquals(null, ContainerRepository(app).getUpdateInfo())
            } finally {
                ContainerRepository.RELEASES_URL = previous
            }
        }
    }
}
