/*
 * Starts a bare container by name through the CLI binary and stores an OsInfo for it. It then
 * checks that ContainerOsInfoManager.getContainerOsInfo joins the stored fields with a live
 * hostname, RAM, uptime and CPU reading. tearDown stops and deletes the container, and drops its
 * osInfoMap and cpuTicks entries, so a later test starts with no cached info and no earlier CPU
 * sample.
 */
package app.telvolin

import com.topjohnwu.superuser.Shell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The live stats of a running container, read inside it through the CLI stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContainerStatsTest {
    private val name = "stats-test"
    private val dir = File("/data/local/Telvolin/Containers/$name")
    private lateinit var backend: BackendStandIn
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = BackendStandIn()
        // A rootfs with no shell: run uses the host's sh there, so the host's /proc is read.
        File(dir, "rootfs").mkdirs()
        File(dir, "container.config").writeText("name=$name\n")
        // Every assertion needs a started container, so a failed start fails setUp at once.
        assertTrue(Shell.cmd("${DS.BINARY_PATH} --name=$name start").exec().isSuccess)
    }

    @After
    fun tearDown() {
        Shell.cmd("${DS.BINARY_PATH} --name=$name stop", "rm -rf '${dir.path}'").exec()
        backend.remove()
        ContainerOsInfoManager.osInfoMap.remove(name)
        ContainerOsInfoManager.cpuTicks.remove(name)
    }

    @Test
    fun liveStatsJoinTheStoredOsInfo() {
        TelvolinPrefs.getInstance(app).saveContainerOsInfo(name, OsInfo("Stored Linux", null, null, null, "stored", null, null, null, 1792))
        val first = ContainerOsInfoManager.getContainerOsInfo(app, name)
        assertEquals("Stored Linux", first.prettyName)
        assertEquals("stored", first.id)
        assertEquals(Shell.cmd("hostname").exec().out[0], first.hostname)
        assertTrue(first.ramUsageMb!! > 0 && first.ramPercent!! in 0.0..100.0)
        // Uptime must read like 2d 5h 13m or 40s: an optional day part, an optional hour part,
        // then a count of minutes or seconds. The message shows the value when it does not match.
        assertTrue(first.uptime!!, first.uptime!!.matches(Regex("(\\d+d )?(\\d+h )?\\d+[ms]")))
        // CPU use is measured between two reads.
        assertNull(first.cpuUsage)
        // The pause gives the second read a time span since the sample the first read left in
        // cpuTicks.
        Thread.sleep(200)
        assertTrue(ContainerOsInfoManager.getContainerOsInfo(app, name).cpuUsage!! in 0.0..100.0)
    }
}
