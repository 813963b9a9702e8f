/*
 * Tests ContainerViewModel against a real container. setUp builds the container's folder: a rootfs
 * with the host's sh and cat, an os-release and a passwd file, plus a container.config. The tests
 * start it with the CLI at DS.BINARY_PATH and drive the view model's asynchronous work by idling
 * the main looper until a condition holds. tearDown stops the container, deletes its folder and
 * clears the global OS-info and user caches, so one test's results cannot leak into the next.
 */
package app.container

import app.telvolin.BackendStandIn
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.telvolin.ContainerOsInfoManager
import app.telvolin.ContainerRegistry
import app.telvolin.DS
import app.telvolin.TelvolinPrefs
import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** List and scan (with the OS-info prefetch and user-cache priming it starts) and rescan, through ContainerViewModel. */
@RunWith(RobolectricTestRunner::class)
class ContainerViewModelTest {
    private val name = "vm-list-test"
    private val dir = File("/data/local/Telvolin/Containers/$name")
    private lateinit var backend: BackendStandIn
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = TelvolinPrefs.getInstance(app).prefs

    @Before
    fun setUp() {
        backend = BackendStandIn()
        // A rootfs with the host's sh and cat (and the libraries ldd names), so run chroots into it.
        val rootfs = File(dir, "rootfs")
        BackendStandIn.copyHostTools(rootfs, "sh", "cat")
        File(rootfs, "etc").mkdirs()
        File(rootfs, "dev").mkdirs()
        File(rootfs, "dev/null").createNewFile()
        // The PRETTY_NAME here is what the first test expects back from getOsInfo.
        File(rootfs, "etc/os-release").writeText("PRETTY_NAME=\"Test Linux 1\"\nNAME=\"Test Linux\"\nID=testlinux\n")
        // There are two users, root then alice, which is the list the first test expects in the
        // user cache.
        File(rootfs, "etc/passwd").writeText("root:x:0:0::/root:/bin/sh\nalice:x:1000:1000::/home/alice:/bin/sh\n")
        File(dir, "container.config").writeText("name=$name\nhostname=$name\n")
    }

    @After
    fun tearDown() {
        // This runs even when the test never started the container, and the result of both
        // commands is not checked.
        Shell.cmd("${DS.BINARY_PATH} --name=$name stop", "rm -rf '${dir.path}'").exec()
        backend.remove()
        ContainerOsInfoManager.osInfoMap.remove(name)
        ContainerRegistry.userCache.remove(name)
    }

    /**
     * Main-looper work runs only when the looper is idled, so the loop idles it every 20 ms until
     * done holds; after 20 s, check throws with "timed out".
     */
    private fun pumpUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun start() = assertTrue(Shell.cmd("${DS.BINARY_PATH} --name=$name start").exec().isSuccess)

    @Test
    fun scanListsTheRunningContainerAndPrimesItsInfo() {
        start()
        val vm = ContainerViewModel(app)
        // No scan is called here: the test waits for the one the view model starts on its own.
        pumpUntil { !vm.isScanning.value }
        val container = vm.containers.single { it.name == name }
        assertTrue(container.isRunning)
        // The pid must match the one the CLI wrote to its run file.
        assertEquals(File("/data/local/Telvolin/run/$name.pid").readText().trim().toInt(), container.pid)
        // cached_container_names holds the names separated by commas.
        assertTrue(name in prefs.getString("cached_container_names", "")!!.split(","))
        assertTrue(prefs.getString("cached_container_config_$name", "")!!.startsWith("name=$name\n"))
        assertEquals(vm.containers.size, prefs.getInt("container_count", -1))
        assertEquals(vm.containers.count { it.isRunning }, prefs.getInt("running_count", -1))
        // The scan goes on to read the OS info and the users inside each running container.
        pumpUntil { prefs.contains("container_os_info_$name") && ContainerRegistry.userCache[name] != null }
        assertEquals("Test Linux 1", ContainerOsInfoManager.getOsInfo(app, name).prettyName)
        assertEquals(listOf("root", "alice"), ContainerRegistry.userCache[name])
        // Cancelling the scope stops any work the view model still has in flight.
        vm.viewModelScope.cancel()
    }

    @Test
    fun rescanPicksUpAContainerStartedThroughTheCli() {
        val vm = ContainerViewModel(app)
        pumpUntil { !vm.isScanning.value }
        assertFalse(vm.containers.single { it.name == name }.isRunning)
        start()
        // The scan is launched in viewModelScope, so it runs on the main looper that pumpUntil
        // drives.
        val scan = vm.viewModelScope.launch { vm.scanContainers() }
        pumpUntil { scan.isCompleted }
        assertTrue(vm.containers.single { it.name == name }.isRunning)
        assertEquals(vm.containers.count { it.isRunning }, prefs.getInt("running_count", -1))
        vm.viewModelScope.cancel()
    }
}
