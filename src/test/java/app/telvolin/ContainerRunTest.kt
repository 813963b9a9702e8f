/*
 * Starts a container from a written config through ContainerManager.startContainer and expects
 * exit code 0. On the IO dispatcher it then checks that the container reports running with a
 * positive pid, and that a command run in it prints its rootfs as the working directory. Last, it
 * expects a restart ssh.service request to fail with some output. setUp writes the rootfs
 * directory and container.config before each test; tearDown stops the container by its quoted
 * name, deletes the directory and removes the BackendStandIn.
 */
package app.telvolin

import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

// Start with the config's flags, run inside a container, and a systemctl request, through
// the backend CLI stand-in (stubs/telvolin/telvolin) installed where the app puts the binary.
@RunWith(RobolectricTestRunner::class)
class ContainerRunTest {
    private val dir = File("/data/local/Telvolin/Containers/model-run-box")
    /**
     * The name holds a space, so any shell command built from it must quote it, as tearDown does
     * through ShellEscape.singleQuoted.
     */
    private val info = ContainerInfo(name = "model run box", hostname = "model-run-box",
        rootfsPath = "${dir.path}/rootfs", dnsServers = "1.1.1.1", portForwards = listOf(PortForward("8080", "80", "tcp")))

    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn()
        File(dir, "rootfs").mkdirs()
        File(dir, "container.config").writeText(info.toConfigString())
    }

    @After
    fun tearDown() {
        Shell.cmd("${DS.BINARY_PATH} --name=${ShellEscape.singleQuoted(info.name)} stop", "rm -rf '${dir.path}'").exec()
        backend.remove()
    }

    @Test
    fun startRunAndSystemctlGoThroughTheCli() = runBlocking {
        val ctx = RuntimeEnvironment.getApplication()
        val log = ContainerLogger { _, _ -> kotlin.Unit }
        assertEquals(0, ContainerManager.startContainer(info, log).getOrThrow())
        val (running, pid) = withContext(Dispatchers.IO, ContainerPidQuery(info.name, null) as suspend CoroutineScope.() -> Pair<Boolean, Int?>)
        assertTrue(running && pid!! > 0)
        // The dollar sign is escaped so that the container's shell, not Kotlin, expands $(pwd);
        // the expected text shows the command runs with the rootfs path as its working directory.
        assertEquals(ShellResult(0, "hi from ${dir.path}/rootfs"), ContainerManager.runContainerCommand(ctx, info, "echo hi from \$(pwd)").getOrThrow())
        val systemctl = withContext(Dispatchers.IO, RestartUnitRequest(info.name, "restart ssh.service"))
        // This host has no systemd running (or no systemctl), so the request reports its failure.
        assertTrue(systemctl.exitCode != 0 && systemctl.output.isNotEmpty())
    }
}
