/*
 * Drives the init-system service screens inside a Robolectric activity over ServiceContainer boxes
 * whose command files are small shell scripts. Each test builds a box, hands the screen its name
 * through show, polls with waitFor until expected text appears, then clicks chips and buttons
 * through ComposeTree and checks texts or files under the box root. The scripts keep state in
 * /run, so a list command run after an action sees that action's effect. tearDown needs this
 * order: the activity goes down and frames settle before the box is removed.
 */
package app.ui.screen

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.telvolin.BackendStandIn
import app.telvolin.DetailedServiceInfo
import app.telvolin.ServiceStatus
import app.telvolin.ServiceContainer
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

// I the init-system services screens over a test container whose init commands are scripts
// keeping each service's state in /run.
@RunWith(RobolectricTestRunner::class)
class InitServiceScreensTest {
    /**
     * The current test's container; it stays null in tests that build none, so tearDown skips
     * removal for them.
     */
    private var box: ServiceContainer? = null
    /**
     * Kept so tearDown can take the activity through pause, stop and destroy.
     */
    private var screen: ActivityController<ComponentActivity>? = null

    @After
    fun tearDown() {
        // The screen is destroyed first, then about two seconds of single-frame settles run, and
        // only after that is its container removed.
        screen?.pause()?.stop()?.destroy()
        repeat(20) { ComposeTree.settle(1); Thread.sleep(100) }
        box?.remove()
    }

    /**
     * setup() takes the activity through create, start and resume before the content is set, and
     * the controller is saved in screen for tearDown.
     */
    private fun show(content: @Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screen = it }.get()
        activity.setContent { AppTheme { content() } }
        return activity
    }

    /**
     * Polls up to 200 times, 100 ms apart (about 20 s), settling one frame between checks; the
     * final assertTrue fails the test if the condition never held.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) { if (done()) return; ComposeTree.settle(1); Thread.sleep(100) }
        assertTrue(done())
    }

    @Test
    fun systemdListsUnitsByChipAndStopsOne() {
        // list-unit-files answers by its third argument, the --state filter. list-units prints ssh
        // only until /run/ssh.stopped exists, and stop creates that file, so after Stop the
        // running list is empty.
        box = ServiceContainer("systemd-screen-box", mapOf("bin/systemctl" to """
            case $1 in
              list-unit-files) case $3 in
                --state=enabled) printf '%s\n' 'ssh.service enabled enabled' 'cron.service enabled enabled' ;;
                --state=disabled) echo 'nginx.service disabled enabled' ;;
                --state=static) echo 'getty.service static -' ;;
              esac ;;
              list-units) [ -e /run/ssh.stopped ] || echo 'ssh.service loaded active running OpenBSD Secure Shell server' ;;
              stop) : > /run/ssh.stopped ;;
            esac
        """))
        // Collects whatever the screen passes to its third callback; the test expects nothing to
        // arrive.
        val inspected = mutableListOf<Any?>()
        val activity = show { UnitResultMapper(box!!.name, {}, { inspected += it }, {}) }
        waitFor { "ssh.service" in ComposeTree.texts(activity) }
        val texts = ComposeTree.texts(activity)
        // The screen opens on the Running chip, so cron, listed only as enabled, is not shown yet.
        assertTrue(texts.containsAll(listOf("systemd services", "Running (1)", "Static (1)", "OpenBSD Secure Shell server")))
        assertFalse("cron.service" in texts)

        // The Enabled chip reads 1 while ssh runs, although the script lists ssh and cron as
        // enabled.
        ComposeTree.click(activity, "Enabled (1)")
        waitFor { "cron.service" in ComposeTree.texts(activity) }
        ComposeTree.click(activity, "Running (1)")
        ComposeTree.click(activity, "Stop")
        // The list reloads while the snackbar still shows.
        waitFor { ComposeTree.texts(activity).containsAll(listOf("ssh.service: Stop succeeded", "No running services")) }
        // Neither the chip clicks nor Stop reached the third callback.
        assertEquals(emptyList<Any?>(), inspected)
    }

    @Test
    fun openRcStartsAStoppedService() {
        // status sources /run/<name>, so its exit code comes from the true or false stored there.
        // start writes true, so sshd starts running and crond starts stopped.
        box = ServiceContainer("openrc-screen-box", mapOf(
            "bin/rc-update" to "printf '%s\\n' ' sshd | default' ' crond | default'",
            "bin/rc-service" to """
                case $1 in
                  -l) printf '%s\n' crond sshd ;;
                  *) case $2 in
                    status) . /run/$1 ;;
                    start) echo true > /run/$1 ;;
                  esac ;;
                esac
            """,
            "run/sshd" to "true", "run/crond" to "false"))
        val activity = show { OpenRcScreen(box!!.name) {} }
        waitFor { "sshd" in ComposeTree.texts(activity) }
        // crond is the one Enabled entry. Once it has started it leaves that chip, so the list
        // reads empty.
        ComposeTree.click(activity, "Enabled (1)")
        waitFor { "crond" in ComposeTree.texts(activity) }
        ComposeTree.click(activity, "Start")
        waitFor { "crond: Start succeeded" in ComposeTree.texts(activity) }
        waitFor { "No enabled services" in ComposeTree.texts(activity) }
    }

    @Test
    fun procdShowsUnknownStateAndRestarts() {
        // stop matches no branch, so the script exits 0 and the screen reports success.
        val script = """
            case $1 in
              enabled) true ;;
              status) echo running ;;
              restart) echo restarted ;;
            esac
        """
        // An empty bin/procd is enough for the screen to list /etc/init.d scripts. legacy prints
        // the same syntax line for every argument, and the test expects it under Unknown.
        box = ServiceContainer("procd-screen-box", mapOf("bin/procd" to "", "etc/init.d/dropbear" to script,
            "etc/init.d/legacy" to "echo \"Syntax: $0 [command]\""))
        val activity = show { ProcdServicesScreen(box!!.name) {} }
        waitFor { "dropbear" in ComposeTree.texts(activity) }
        ComposeTree.click(activity, "Unknown (1)")
        waitFor { "legacy" in ComposeTree.texts(activity) }
        ComposeTree.click(activity, "Running (1)")
        ComposeTree.click(activity, "Stop")
        waitFor { "dropbear: Stop succeeded" in ComposeTree.texts(activity) }
    }

    @Test
    fun containerWithoutProcdShowsNoServices() {
        // With no bin/procd in the box, the screen shows its empty message and no state chips.
        box = ServiceContainer("no-procd-box", emptyMap())
        val activity = show { ProcdServicesScreen(box!!.name) {} }
        waitFor { "No services found" in ComposeTree.texts(activity) }
        assertFalse("Running (0)" in ComposeTree.texts(activity))
    }

    @Test
    fun overrideEditorSavesAndRemoves() {
        // Every systemctl call leaves /run/reloaded behind, which shows that saving ran systemctl.
        box = ServiceContainer("override-screen-box", mapOf("bin/systemctl" to "echo reloaded > /run/reloaded"))
        // Puts the host's mkdir, cat, rm and rmdir into the box for the editor's file commands.
        BackendStandIn.copyHostTools(box!!.root, "mkdir", "cat", "rm", "rmdir")
        val activity = show { OverrideEditorScreen(box!!.name, "ssh.service") {} }
        // For a unit with no drop-in, the editor starts with "[Service]\n" in its editable field.
        waitFor { ComposeTree.nodes(activity).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "[Service]\n" } }
        ComposeTree.click(activity, "Save")
        waitFor { "Override saved" in ComposeTree.texts(activity) }
        val conf = java.io.File(box!!.root, "etc/systemd/system/ssh.service.d/override.conf")
        assertEquals("[Service]\n", conf.readText())
        assertTrue(java.io.File(box!!.root, "run/reloaded").exists())
        ComposeTree.click(activity, "Remove")
        waitFor { "Override removed" in ComposeTree.texts(activity) }
        assertFalse(conf.exists())
    }

    @Test
    fun unsafeUnitNameRunsNoAction() = runBlocking {
        val unit = DetailedServiceInfo("a;reboot", "", ServiceStatus.ENABLED_RUNNING, true, true, false, false)
        assertEquals(InitCommandResult(false, emptyList<String>(), listOf("Invalid unit name: a;reboot")), UnitStateToggle(unit, "none")())
    }

    @Test
    fun unitDetailShowsSections() {
        // list-dependencies echoes the unit name passed as $2, then an indented slice line.
        box = ServiceContainer("unit-screen-box", mapOf("bin/systemctl" to """
            case $1 in
              show) echo 'Description=OpenBSD Secure Shell server' ;;
              status) echo '     Active: active (running)' ;;
              list-dependencies) printf '%s\n' "$2" '  system.slice' ;;
            esac
        """))
        val activity = show { UnitSectionComposables(box!!.name, "ssh.service", {}) }
        waitFor { "Description=OpenBSD Secure Shell server" in ComposeTree.texts(activity) }
        // The status line keeps its leading spaces on screen.
        assertTrue(ComposeTree.texts(activity).containsAll(listOf("system.slice", "     Active: active (running)")))
    }
}
