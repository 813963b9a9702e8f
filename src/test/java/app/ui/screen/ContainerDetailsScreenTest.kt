package app.ui.screen

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import android.content.Intent
import app.telvolin.BackendStandIn
import app.telvolin.ContainerInfo
import app.telvolin.ContainerRegistry
import app.ui.component.TermBoxLaunchUtils
import app.telvolin.ContainerOsInfoManager
import app.telvolin.DS
import app.telvolin.OsInfo
import app.telvolin.RunState
import app.telvolin.ServiceContainer
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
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

// H container details over a running test container: OS identity, disk usage, terminal card,
// init-system detection, and leaving when the container stops.
// A tall screen, so that the lazy list composes every card.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ContainerDetailsScreenTest {
    private val boxes = mutableListOf<ServiceContainer>()
    private val busybox = File(DS.BINARY_PATH).resolveSibling("busybox")
    private val ownBusybox = !busybox.exists()
    private val screens = mutableListOf<ActivityController<ComponentActivity>>()

    @After
    fun tearDown() {
        // Ends the screens' polls and lets their last IO calls come back, so that no dispatch of
        // the main thread's Compose dispatcher is left pending for the next test.
        screens.forEach { it.pause().stop().destroy() }
        repeat(30) { ComposeTree.settle(1); Thread.sleep(100) }
        boxes.forEach { it.remove() }
        if (ownBusybox) busybox.delete()
    }

    private fun box(name: String, scripts: Map<String, String>) = ServiceContainer(name, scripts).also { boxes += it }

    private fun show(info: ContainerInfo, onBack: () -> Unit = {}, onRoute: (Any?) -> Unit = {}, onTerminal: () -> Unit = {}): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        activity.setContent { AppTheme { ContainerDetailsScreen(info, onBack, onRoute, onTerminal) } }
        return activity
    }

    // Settles until [done] holds; the probes and polls run on IO threads.
    private fun waitFor(done: () -> Boolean) {
        repeat(200) { if (done()) return; ComposeTree.settle(1); Thread.sleep(100) }
        assertTrue(screens.last().get().let { ComposeTree.texts(it).toString() }, done())
    }

    private fun info(name: String, root: File, sparse: Boolean = false) =
        ContainerInfo(name = name, hostname = name, rootfsPath = root.path, runState = RunState.RUNNING, useSparseImage = sparse)

    @Test
    fun showsIdentityOpensTerminalAndLeavesWhenStopped() {
        val c = box("details-box", emptyMap())
        ContainerOsInfoManager.osInfoMap["details-box"] =
            OsInfo("Debian GNU/Linux 12 (bookworm)", "Debian", "12 (bookworm)", "12", "debian", "details-box", "10.0.0.2", "5m", 0)
        var left = false
        var terminal = false
        val activity = show(info("details-box", c.root), onBack = { left = true }, onTerminal = { terminal = true })
        waitFor { ComposeTree.texts(activity).containsAll(listOf("Debian GNU/Linux 12 (bookworm)", "debian 12 (bookworm)")) }
        // No sessions yet: the card's description and the open button.
        assertTrue(ComposeTree.texts(activity).contains(activity.getString(com.telvolin.app.R.string.terminal_card_desc)))
        ComposeTree.click(activity, activity.getString(com.telvolin.app.R.string.open_terminal))
        assertTrue(terminal)

        Shell.cmd("${DS.BINARY_PATH} --name=details-box stop").exec()
        waitFor { left }
        val started = generateSequence { shadowOf(activity.application).nextStartedService }.map { it.action to it.getStringExtra("container_name") }
        assertTrue(started.contains("com.telvolin.app.STOP_CONTAINER_SESSIONS" to "details-box"))
    }

    @Test
    fun showsSparseImageUsage() {
        if (ownBusybox) File("stubs/busybox/busybox").copyTo(busybox).setExecutable(true)
        val c = box("sparse-box", emptyMap())
        val img = File(c.root.parentFile, "rootfs.img")
        Shell.cmd("truncate -s 2G '$img'", "head -c 1048576 /dev/zero | dd of='$img' conv=notrunc 2>/dev/null").exec()
        val activity = show(info("sparse-box", img, sparse = true))
        waitFor { ComposeTree.texts(activity).contains(activity.getString(com.telvolin.app.R.string.disk_usage_used_of_total, "1 MB", "2.0 GB")) }
    }

    @Test
    fun detectsInitSystemInOrderAndOpensIt() {
        // procd and rc-service both answer: procd is probed first.
        val c = box("init-box", mapOf("sbin/procd" to "", "sbin/rc-service" to ""))
        var route: Any? = null
        val activity = show(info("init-box", c.root), onRoute = { route = it })
        val manage = activity.getString(com.telvolin.app.R.string.manage)
        waitFor { ComposeTree.texts(activity).contains(manage) }
        assertTrue(ComposeTree.texts(activity).contains(activity.getString(com.telvolin.app.R.string.openwrt)))
        ComposeTree.click(activity, manage)
        assertEquals(InitSystem.PROCD, route)
    }

    @Test
    fun reportsNoInitSystem() {
        val c = box("bare-box", emptyMap())
        val activity = show(info("bare-box", c.root))
        waitFor { ComposeTree.texts(activity).contains(activity.getString(com.telvolin.app.R.string.init_system_not_available)) }
    }

    @Test
    fun readsUsersAndHandsTheEnterCommandToATerminalApp() {
        val c = box("users-box", emptyMap())
        File(c.root, "etc").mkdirs()
        File(c.root, "etc/passwd").writeText("root:x:0:0::/root:/bin/sh\ndaemon:x:1:1::/:/bin/false\nalice:x:1000:1000::/home/alice:/bin/sh\n")
        BackendStandIn.copyHostTools(c.root, "cat")
        val activity = show(info("users-box", c.root))
        waitFor { ContainerRegistry.userCache["users-box"] == listOf("root", "alice") }
        ComposeTree.click(activity, activity.getString(com.telvolin.app.R.string.container_users_launch_termbox))
        val command = TermBoxLaunchUtils.getTelvolinEnterCommand("users-box", "root")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(command, (chooser.getParcelableExtra(Intent.EXTRA_INTENT) as Intent?)?.getStringExtra(Intent.EXTRA_TEXT))
        waitFor { ComposeTree.texts(activity).contains(activity.getString(com.telvolin.app.R.string.login_command_copied, command)) }
    }
}
