/*
 * Robolectric tests of ContainerDetailsScreen against containers that are actually running. Each
 * test makes a container with box(), composes the screen in a fresh activity with show(), and then
 * polls with waitFor until the screen's background probes have filled in the expected text. Both
 * helpers record what they create. tearDown uses those records in a fixed order: it destroys the
 * screens, waits out their pending IO, removes the containers, and finally deletes busybox if this
 * test copied it in.
 */
package app.ui.screen

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.telvolin.ContainerInfo
import app.telvolin.ContainerOsInfoManager
import app.telvolin.DS
import app.telvolin.OsInfo
import app.telvolin.RunState
import app.telvolin.ServiceContainer
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
import com.telvolin.app.R
import com.topjohnwu.superuser.Shell
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

// H container details over a running test container: OS identity, terminal card and leaving when
// the container stops, sparse image usage, init-system detection.
// A tall screen, so that the lazy list composes every card.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ContainerDetailsScreenTest {
    /**
     * Every container made by box() is kept here so tearDown removes it, even when an assertion
     * fails partway through.
     */
    private val boxes = mutableListOf<ServiceContainer>()
    private val busybox = File(DS.BINARY_PATH).resolveSibling("busybox")
    /**
     * Evaluated once per test instance, before any test body runs. It is true only when no busybox
     * sat beside the binary, so the sparse test copies one in and tearDown deletes it, while one
     * that already existed is left alone.
     */
    private val ownBusybox = !busybox.exists()
    /**
     * waitFor reads the last controller in this list to build its failure message.
     */
    private val screens = mutableListOf<ActivityController<ComponentActivity>>()

    @After
    fun tearDown() {
        // Ends the screens' polls and lets their last IO calls come back.
        screens.forEach { it.pause().stop().destroy() }
        // Thirty rounds of a settle and a 100 ms sleep, about 3 s. The containers are removed only
        // after this wait.
        repeat(30) { ComposeTree.settle(1); Thread.sleep(100) }
        boxes.forEach { it.remove() }
        if (ownBusybox) busybox.delete()
    }

    private fun box(name: String, scripts: Map<String, String> = emptyMap()) = ServiceContainer(name, scripts).also { boxes += it }

    /**
     * setup() takes the activity to resumed before setContent. The callbacks default to no-ops, so
     * each test wires only the ones it checks.
     */
    private fun show(info: ContainerInfo, onBack: () -> Unit = {}, onRoute: (Any?) -> Unit = {}, onTerminal: () -> Unit = {}): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        activity.setContent { AppTheme { ContainerDetailsScreen(info, onBack, onRoute, onTerminal) } }
        return activity
    }

    // Settles until [done] holds; the probes and polls run on IO threads.
    private fun waitFor(done: () -> Boolean) {
        // done is checked before each settle, so this returns at once if the condition already
        // holds. The wait is at least 200 × 100 ms, about 20 s.
        repeat(200) { if (done()) return; ComposeTree.settle(1); Thread.sleep(100) }
        // A final re-check, so a timeout fails with every text of the latest screen in the
        // message.
        assertTrue(ComposeTree.texts(screens.last().get()).toString(), done())
    }

    /**
     * For the sparse test, root is the image file itself, passed as rootfsPath.
     */
    private fun info(name: String, root: File, sparse: Boolean = false) =
        ContainerInfo(name = name, hostname = name, rootfsPath = root.path, runState = RunState.RUNNING, useSparseImage = sparse)

    @Test
    fun showsIdentityOpensTerminalAndLeavesWhenStopped() {
        val c = box("details-box")
        // Seeded before the screen is shown, so the identity texts come from this entry rather
        // than from the container.
        ContainerOsInfoManager.osInfoMap["details-box"] =
            OsInfo("Debian GNU/Linux 12 (bookworm)", "Debian", "12 (bookworm)", "12", "debian", "details-box", "10.0.0.2", "5m", 0)
        var left = false
        var terminal = false
        val activity = show(info("details-box", c.root), onBack = { left = true }, onTerminal = { terminal = true })
        // The poll's live read of the running container replaces the stored uptime (5m): none here.
        waitFor { ComposeTree.texts(activity).containsAll(listOf("Debian GNU/Linux 12 (bookworm)", "debian 12 (bookworm)", "0s")) }
        assertTrue(ComposeTree.texts(activity).contains(activity.getString(R.string.terminal_card_desc)))
        ComposeTree.click(activity, activity.getString(R.string.open_terminal))
        // The click runs onTerminal synchronously, so the flag can be checked straight away.
        assertTrue(terminal)

        // The container is stopped behind the screen's back, and the screen's poll has to notice
        // this and call onBack.
        Shell.cmd("${DS.BINARY_PATH} --name=details-box stop").exec()
        waitFor { left }
        // Drains the shadow's queue of started services until it returns null. The sequence is
        // lazy, so contains stops at the first match.
        val started = generateSequence { shadowOf(activity.application).nextStartedService }.map { it.action to it.getStringExtra("container_name") }
        assertTrue(started.contains("com.telvolin.app.STOP_CONTAINER_SESSIONS" to "details-box"))
    }

    @Test
    fun showsSparseImageUsage() {
        if (ownBusybox) File("stubs/busybox/busybox").copyTo(busybox).setExecutable(true)
        val c = box("sparse-box")
        val img = File(c.root.parentFile, "rootfs.img")
        // truncate creates a 2 GiB sparse file, and dd with conv=notrunc writes 1 MiB of zeros
        // into its start without shrinking it, so the screen should report 1 MB used of 2.0 GB.
        Shell.cmd("truncate -s 2G '$img'", "head -c 1048576 /dev/zero | dd of='$img' conv=notrunc 2>/dev/null").exec()
        val activity = show(info("sparse-box", img, sparse = true))
        waitFor { ComposeTree.texts(activity).contains(activity.getString(R.string.disk_usage_used_of_total, "1 MB", "2.0 GB")) }
    }

    @Test
    fun detectsInitSystemInOrderAndOpensIt() {
        // procd and rc-service both answer: procd is probed first.
        val c = box("init-box", mapOf("sbin/procd" to "", "sbin/rc-service" to ""))
        var route: Any? = null
        val activity = show(info("init-box", c.root), onRoute = { route = it })
        val manage = activity.getString(R.string.manage)
        waitFor { ComposeTree.texts(activity).contains(manage) }
        assertTrue(ComposeTree.texts(activity).contains(activity.getString(R.string.openwrt)))
        ComposeTree.click(activity, manage)
        // The Manage button routes with the detected init system itself as the route value.
        assertEquals(InitSystem.PROCD, route)
    }
}
