/*
 * Tests the config round trip of one sample ContainerInfo, along with the save path with its .env
 * file and stored uuid. It also covers directory scanning, rootfs deletion and the backend
 * argument builder. Every test works in dir, the folder the app is expected to use for name.
 * cleanUp removes it with rm -rf through a libsu shell after each test, so the scan test sees only
 * what that test wrote.
 */
package app.telvolin

import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

// Load and save of a container config, through ContainerManager and WriteContainerConfig,
// on this machine's /data/local/Telvolin/Containers under the libsu stand-in.
@RunWith(RobolectricTestRunner::class)
class ContainerInfoTest {
    private val name = "model test box"
    private val dir = File("/data/local/Telvolin/Containers/model-test-box")

    /**
     * Many fields are set away from their defaults, so a field lost in writing or parsing breaks
     * the equality checks.
     */
    private fun sample() = ContainerInfo(
        name = name, hostname = ContainerInfoReader.defaultHostname(name),
        rootfsPath = "${dir.path}/rootfs.img", netMode = "nat", disableIpv6 = true, gpuMode = true,
        tx11ExtraFlags = "-dpi 120", bindMounts = listOf(BindMount("/sdcard", "/mnt/sd", true), BindMount("/a", "/b", false)),
        dnsServers = "1.1.1.1,8.8.8.8", runAtBoot = true, runAtBootPriority = 2, useSparseImage = true,
        sparseImageSizeGb = 16, upstreamInterfaces = listOf("wlan0", "rmnet*"),
        portForwards = listOf(PortForward("8080", "80", "tcp"), PortForward("53", null, "udp")),
        staticNatIp = "172.28.0.9", privileged = "nomask,nocaps", customInit = "/sbin/init",
    )

    @After
    fun cleanUp() {
        // @After runs even when a test fails, so a leftover config cannot turn up in a later scan.
        Shell.cmd("rm -rf '${dir.path}'").exec()
    }

    @Test
    fun configTextReadsBackToTheSameContainer() {
        val info = sample()
        assertEquals("model-test-box", info.hostname)
        assertEquals(info, ContainerManager.parseConfig(info.toConfigString(), "x"))
        // The form options round-trip as well.
        assertEquals(info, info.copy(netMode = "host").applyConfig(info.toConfig()))
    }

    @Test
    fun saveWritesConfigAndEnvAndKeepsTheStoredUuid() = runBlocking {
        val ctx = RuntimeEnvironment.getApplication()
        dir.mkdirs()
        // The file on disk holds only name and uuid. The save is expected to keep uuid 0123abcd,
        // as the load below shows.
        File(dir, "container.config").writeText("name=$name\nuuid=0123abcd\n")
        val info = sample().copy(envContent = "A=1\nB=two")
        assertTrue(ContainerManager.updateContainerConfig(ctx, info, name).isSuccess)
        // The env text is written with a trailing newline added.
        assertEquals("A=1\nB=two\n", File(dir, ".env").readText())
        val loaded = containerConfigLoader(name)!!
        assertEquals(info.copy(uuid = "0123abcd"), loaded)
        // Nothing is running under this name, so the loaded state is STOPPED.
        assertEquals(RunState.STOPPED, loaded.runState)

        // An empty env removes the .env; a bad name is refused before anything is written.
        assertTrue(ContainerManager.updateContainerConfig(ctx, loaded.copy(envContent = null), name).isSuccess)
        assertTrue(!File(dir, ".env").exists())
        val refused = ContainerManager.updateContainerConfig(ctx, loaded.copy(name = "bad/name"), name)
        assertEquals("Invalid container name: bad/name", refused.exceptionOrNull()?.message)
        // A missing config file loads as null rather than throwing.
        assertNull(ContainerManager.loadConfig("${dir.path}/missing.config", name))
    }

    @Test
    fun scanListsTheContainerWithItsState() = runBlocking {
        dir.mkdirs()
        File(dir, "container.config").writeText(sample().toConfigString())
        // single throws if none or more than one entry has this name, so a duplicate listing would
        // fail too.
        val found = ContainerListLoader().single { it.name == name }
        // lastModified comes from the file on disk, so it is copied over before comparing.
        assertEquals(sample().copy(lastModified = found.lastModified), found)
        assertTrue(found.lastModified > 0)
        assertTrue(!found.isRunning)
    }

    @Test
    fun deleteRemovesOnlyARootfsAndItsEmptyFolder() = runBlocking {
        val lines = mutableListOf<String>()
        val log = ContainerLogger { _, message -> lines.add(message as String); kotlin.Unit }
        File(dir, "rootfs/etc").mkdirs()
        File(dir, "keep").mkdirs()
        // A folder not named rootfs or rootfs.img is left in place.
        ContainerManager.deleteRootfs(File(dir, "keep").path, log)
        // delete returns true only if the empty folder still exists, which shows deleteRootfs left
        // it alone.
        assertTrue(File(dir, "keep").delete())
        ContainerManager.deleteRootfs(File(dir, "rootfs").path, log)
        // With keep gone, deleting rootfs is expected to remove dir as well, since dir is then
        // empty.
        assertTrue(!dir.exists())
        assertEquals("Rootfs deleted.", lines.last())
    }

    @Test
    fun backendFlagsFollowTheConfig() {
        val args = ConfigToArgs.containerArgs(sample(), null)
        // The rootfs image flag comes first.
        assertEquals("--rootfs-img=${dir.path}/rootfs.img", args[0])
        // The port forward with a null second value gives "--port=53/udp", and the read-only bind
        // mount gets ":ro".
        assertTrue(args.containsAll(listOf("--net=nat", "--disable-ipv6", "--gpu", "--tx11-flags=-dpi 120",
            "--bind=/sdcard:/mnt/sd:ro", "--port=8080:80/tcp", "--port=53/udp", "--upstream=wlan0,rmnet*",
            "--nat-ip=172.28.0.9", "--privileged=nomask,nocaps", "--init=/sbin/init")))
        val gateway = ConfigToArgs.containerArgs(sample().copy(netMode = "gateway", gatewayContainer = "router"), null)
        // In gateway mode the gateway flag is added and every port forward is left out.
        assertTrue("--gateway=router" in gateway && gateway.none { it.startsWith("--port") })
    }
}
