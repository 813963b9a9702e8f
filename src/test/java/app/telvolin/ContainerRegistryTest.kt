/*
 * Starts a real container before each test. The backend binary for this device's arch is copied
 * from the app's assets into /data/local/Telvolin/bin, and any existing bin folder is moved aside
 * first. The rootfs gets the host's sh and cat plus a four-line passwd, and the container is
 * started through the binary. resolveUserNameIfNeeded is expected to return root and alice out of
 * those four entries and keep them in userCache. tearDown stops the container, deletes the files,
 * restores bin and drops the cache entry.
 */
package app.telvolin

import com.topjohnwu.superuser.Shell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** User names resolved inside a running container, through the backend CLI stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContainerRegistryTest {
    private val name = "registry test"
    private val dir = File("/data/local/Telvolin/Containers/registry-test")
    private val bin = File("/data/local/Telvolin/bin")
    private val saved = File("/data/local/Telvolin/bin.test-saved")

    @Before
    fun setUp() {
        // The old bin folder is moved aside so tearDown can put it back unchanged after this test
        // replaces it.
        if (bin.exists()) bin.renameTo(saved)
        bin.mkdirs()
        val app = RuntimeEnvironment.getApplication()
        File(bin, "telvolin").apply { writeBytes(app.assets.open("binaries/telvolin-" + getDeviceArch(app)).readBytes()); setExecutable(true) }
        // A rootfs with a shell and cat (the host's, with their libraries) so run chroots into it.
        val rootfs = File(dir, "rootfs")
        BackendStandIn.copyHostTools(rootfs, "sh", "cat")
        File(rootfs, "etc").mkdirs()
        File(rootfs, "etc/passwd").writeText(
            "root:x:0:0:root:/root:/bin/sh\ndaemon:x:1:1::/:/bin/false\nalice:x:1000:1000::/home/alice:/bin/sh\nnobody:x:65534:65534::/:/bin/false\n"
        )
        File(dir, "container.config").writeText("name=$name\n")
        // setUp fails if the container does not start, so the test never runs against a stopped
        // container.
        assertTrue(Shell.cmd("${DS.BINARY_PATH} --name='$name' start").exec().isSuccess)
    }

    @After
    fun tearDown() {
        // The test has already stopped the container, so the result of this second stop is
        // ignored.
        Shell.cmd("${DS.BINARY_PATH} --name='$name' stop").exec()
        dir.deleteRecursively()
        bin.deleteRecursively()
        if (saved.exists()) saved.renameTo(bin)
        // Removing the cache entry keeps these users from reaching a later test that uses the same
        // name.
        ContainerRegistry.userCache.remove(name)
    }

    @Test
    fun usersAreReadFromTheContainerAndCached() {
        assertEquals(listOf("root", "alice"), ContainerRegistry.resolveUserNameIfNeeded(name, forceRefresh = true))
        assertEquals(listOf("root", "alice"), ContainerRegistry.userCache[name])
        // Cached: no second read, even once the container is stopped.
        Shell.cmd("${DS.BINARY_PATH} --name='$name' stop").exec()
        assertEquals(listOf("root", "alice"), ContainerRegistry.resolveUserNameIfNeeded(name))
    }
}
