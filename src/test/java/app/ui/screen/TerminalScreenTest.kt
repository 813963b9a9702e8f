/*
 * Tests the terminal screen end to end. MainActivity is routed to Containers and then to a
 * container's terminal, and its tabs are sessions held by a TerminalSessionService that
 * Robolectric builds and returns from bindService. setUp creates a container directory with a
 * rootfs and starts the container through the root Shell; tearDown stops it, deletes the directory
 * and removes the backend. The screen is read from semantics nodes under the activity's or the
 * latest dialog's decor view. await polls with sleeps, layout passes and settles because sessions,
 * output and dialogs arrive later.
 */
package app.ui.screen

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.container.SystemStatsViewModel
import app.telvolin.AppState
import app.telvolin.BackendStandIn
import app.telvolin.ContainerInfo
import app.telvolin.DS
import app.telvolin.RunState
import app.telvolin.TelvolinPrefs
import app.terminal.view.AppTextView
import app.terminal.view.TerminalView
import com.telvolin.app.ComposeTree
import com.telvolin.app.MainActivity
import com.telvolin.app.R
import com.telvolin.app.service.TerminalSessionService
import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

// The terminal screen over TerminalSessionService, with sessions that enter a container made
// through the backend CLI stand-in (run as this machine's root shell).
@RunWith(RobolectricTestRunner::class)
class TerminalScreenTest {
    /**
     * The container name has a space, so shell commands quote it, and session ids begin with it.
     */
    private val name = "term box"
    /**
     * The test creates rootfs here, and pwd inside the session is expected to print that path.
     */
    private val dir = File("/data/local/Telvolin/Containers/term-box")
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = TelvolinPrefs.getInstance(app).prefs
    private lateinit var backend: BackendStandIn
    private lateinit var controller: ServiceController<TerminalSessionService>
    /**
     * A getter, so every use reads the controller set in setUp.
     */
    private val service get() = controller.get()

    @Before
    fun setUp() {
        // The loading indicator animates without end: frames only as the clock moves, 100 ms apart.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100))
        // Created before the start command, which runs the backend binary.
        backend = BackendStandIn()
        File(dir, "rootfs").mkdirs()
        // Starts the container through the root shell, with the name in single quotes because of
        // the space.
        Shell.cmd("${DS.BINARY_PATH} --name='$name' start").exec()
        // create() runs the service's onCreate without starting it; starts arrive later as
        // intents.
        controller = Robolectric.buildService(TerminalSessionService::class.java).create()
        // Makes bindService for this component return the binder from onBind, so the screen binds
        // to this same service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TerminalSessionService::class.java), service.onBind(null))
    }

    @After
    fun tearDown() {
        // The service is destroyed before the container is stopped and its directory deleted.
        controller.destroy()
        // Shell.cmd runs both commands in order, with the path quoted for rm -rf.
        Shell.cmd("${DS.BINARY_PATH} --name='$name' stop", "rm -rf '${dir.path}'").exec()
        backend.remove()
    }

    // The terminal, as a user reaches it: MainActivity's Containers tab, then the container's terminal route.
    private fun open(): ComponentActivity {
        // Skips the first-run pages and turns off update checks; commit writes the prefs before
        // the activity starts.
        prefs.edit().putBoolean("setup_completed", true).putBoolean("check_app_updates", false).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // Routing waits until AppState.initialized is true.
        await { AppState.initialized }
        // Goes to Containers first, so the terminal route sits on that tab and Back returns to it.
        activity.pendingRoute.value = "containers"
        ComposeTree.settle()
        // Uri.encode turns the space into %20, so the name stays one route segment.
        activity.pendingRoute.value = "terminal/" + Uri.encode(name)
        ComposeTree.settle()
        return activity
    }

    /**
     * The presence of New tab, as text or as a description, marks the terminal screen as shown.
     */
    private fun onTerminal(activity: ComponentActivity) = nodes(activity.window.decorView).any { it.says("New tab") }

    /**
     * Tab labels are the texts that start with root@.
     */
    private fun labels(activity: ComponentActivity) = ComposeTree.texts(activity).filter { it.startsWith("root@") }

    // Opens the screen and a root tab from the user picker.
    private fun openWithTab(): ComponentActivity {
        val activity = open()
        await { dialogShows(app.getString(R.string.open)) }
        clickInDialog(app.getString(R.string.open))
        // Ready once the service holds a session and the AppTextView has an emulator attached.
        await { TerminalSessionService.sessions.isNotEmpty() && find<AppTextView>(activity.window.decorView)?.emulator != null }
        return activity
    }

    /**
     * Up to 100 tries, 100 ms apart (about 10 s); the final assert fails with "timed out".
     */
    private fun await(what: () -> Boolean) {
        repeat(100) {
            if (what()) return
            Thread.sleep(100)
            // MainActivity's window is laid out anew only by a layout pass under the paused frames.
            ComposeTree.windowNodes(layoutPass = true)
            ComposeTree.settle(1)
        }
        assertTrue("timed out", what())
    }

    /**
     * Lists every view in the tree, each parent before its children.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * The first view of type T in that order, or null.
     */
    private inline fun <reified T : View> find(v: View): T? = views(v).filterIsInstance<T>().firstOrNull()

    private fun nodes(root: View): List<SemanticsNode> {
        // Takes the first AbstractComposeView's first child as the ViewRootForTest that holds the
        // semantics owner; the !! fails if there is no Compose view.
        val owner = (find<AbstractComposeView>(root)!!.getChildAt(0) as ViewRootForTest).semanticsOwner
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(owner.unmergedRootSemanticsNode)
        return out
    }

    /**
     * Checks the Text and ContentDescription of the node and its direct children, so an icon
     * button is found by its label.
     */
    private fun SemanticsNode.says(text: String) = (listOf(this) + children).any {
        text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } ||
            text in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    /**
     * Nodes are listed parent first, so the outermost clickable match is clicked.
     */
    private fun click(root: View, text: String) {
        nodes(root).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.says(text) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.settle()
    }

    /**
     * Clicks inside the latest dialog's own window.
     */
    private fun clickInDialog(text: String) = click(ShadowDialog.getLatestDialog().window!!.decorView, text)

    /**
     * False when there is no dialog or the latest one is not showing.
     */
    private fun dialogShows(text: String) =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d -> nodes(d.window!!.decorView).any { it.says(text) } } == true

    /**
     * The emulator's screen lines in the terminal view; the !! calls fail if the view or its
     * emulator is missing.
     */
    private fun output(activity: ComponentActivity) = find<AppTextView>(activity.window.decorView)!!.emulator!!.lines()

    // One flow: Compose's frame clock, under the paused choreographer that the endless loading
    // indicator needs, serves one test of a class only.
    @Test
    fun tabsOpenFromThePickerTakeInputRestoreCloseAndEndWithTheirContainer() {
        // A new tab from the user picker enters the container.
        prefs.edit().putInt("terminal_font_size_px", 22).putBoolean("terminal_dark_theme", true)
            .putBoolean("terminal_tap_keyboard", false).putBoolean("terminal_confirm_close", true).commit()
        // The prefs written above are in place before the screen opens; font size and dark theme
        // are checked on the view below.
        val activity = open()
        // With no session yet, the screen opens the user picker first.
        await { dialogShows(app.getString(R.string.select_user_to_enter)) }
        clickInDialog(app.getString(R.string.open))
        await { TerminalSessionService.sessions.isNotEmpty() && find<AppTextView>(activity.window.decorView)?.emulator != null }
        // single() fails unless there is exactly one session.
        val id = TerminalSessionService.sessions.keys.single()
        // Worked case: "term box_1a2b3c4d" is the container name, an underscore and eight
        // lowercase hex digits.
        assertTrue(id, Regex("term box_[0-9a-f]{8}").matches(id))
        assertEquals(42, shadowOf(service).lastForegroundNotificationId)
        // The label is root@ followed by the hostname the test's root shell reports.
        val label = "root@" + Shell.cmd("hostname").exec().out.first()
        assertTrue(label in ComposeTree.texts(activity))
        // The session is `telvolin -n "term box" enter root` through su: its shell runs in the container.
        val session = service.terminals.getValue(id)
        // Writes straight to the session, without going through the view.
        session.write("pwd\n")
        // Inside the container, pwd prints the rootfs path.
        await { "${dir.path}/rootfs" in output(activity) }

        // Typed and pasted text reach the shell, the output shows, font size and dark theme apply.
        val view = find<AppTextView>(activity.window.decorView)!!
        // The font size comes from terminal_font_size_px, which was set to 22.
        assertEquals(22, TerminalSessionService.sessions.getValue(id).fontSize)
        // With terminal_dark_theme on, the text color is white.
        assertEquals(android.graphics.Color.WHITE, view.textColor)
        // Input goes through the view's InputConnection. The shell computes 6*7, so seeing 42
        // shows the command ran rather than being echoed.
        view.onCreateInputConnection(EditorInfo()).commitText("echo $((6*7))\n", 1)
        await { "42" in output(activity) }
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard text ends in a newline, so pasting runs it as a command.
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "echo $((100+23))\n"))
        val keys = find<TerminalView>(activity.window.decorView)!!
        (0 until keys.childCount).map { keys.getChildAt(it) as Button }.first { it.text == "PASTE" }.performClick()
        await { "123" in output(activity) }

        // A second tab from "New tab" joins the strip; the first one closes, and the strip follows the sessions.
        click(activity.window.decorView, "New tab")
        await { dialogShows(app.getString(R.string.open)) }
        clickInDialog(app.getString(R.string.open))
        // Waits for two sessions, then settles so the tab strip redraws.
        await { TerminalSessionService.sessions.size == 2 }
        ComposeTree.settle()
        // Both tabs are for the same user, so the two labels are identical.
        assertEquals(listOf(label, label), labels(activity))
        // Clicks the first Close tab in tree order.
        nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.says("Close tab") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.settle()
        // terminal_confirm_close is on, so a confirmation dialog appears, and its Close button
        // ends the tab.
        clickInDialog(app.getString(R.string.close))
        // Both the companion's sessions map and the service's terminals must drop the closed tab.
        await { TerminalSessionService.sessions.size == 1 && service.terminals.size == 1 }
        assertEquals(listOf(label), labels(activity))
        // Keeps the remaining terminal to check that it survives leaving the screen.
        val live = service.terminals.values.single()

        // Back, labelled, leaves the terminal for the Containers tab; the tab lives on and the screen
        // opened again restores it, without the picker.
        assertTrue(nodes(activity.window.decorView).any { it.config.getOrNull(SemanticsActions.OnClick) != null && it.says("Back") })
        // Goes back through the dispatcher, as the system back action would.
        activity.onBackPressedDispatcher.onBackPressed()
        // Two texts reading Containers are taken as the sign that the Containers tab is shown.
        await { !onTerminal(activity) && ComposeTree.texts(activity).count { it == app.getString(R.string.containers) } == 2 }
        assertTrue(live.isRunning)
        // A new activity instance, so the restored tab can only come from the service.
        val again = open()
        await { label in ComposeTree.texts(again) }
        // With a live session the picker is not shown.
        assertFalse(dialogShows(app.getString(R.string.select_user_to_enter)))

        // Closing asks first (terminal_confirm_close), then ends the session and leaves the screen.
        click(again.window.decorView, "Close tab")
        await { dialogShows(app.getString(R.string.terminal_close_tab_title)) }
        // Until the close is confirmed, the session keeps running and the screen stays.
        assertTrue(live.isRunning && onTerminal(again))
        clickInDialog(app.getString(R.string.close))
        await { !onTerminal(again) }
        assertTrue(TerminalSessionService.sessions.isEmpty())
        // The process may stop after the maps are emptied, so isRunning is awaited.
        await { service.terminals.isEmpty() && !live.isRunning }

        // Back on the Containers tab, a container that stops has its sessions ended by the stats poll.
        val third = open()
        await { dialogShows(app.getString(R.string.open)) }
        clickInDialog(app.getString(R.string.open))
        await { service.terminals.isNotEmpty() }
        val last = service.terminals.values.single()
        // Leaves the terminal, so the Containers tab is what remains.
        third.onBackPressedDispatcher.onBackPressed()
        await { !onTerminal(third) }
        // Stops the container outside the app.
        Shell.cmd("${DS.BINARY_PATH} --name='$name' stop").exec()
        // Drains the service starts that the tabs already queued, so the next one peeked comes
        // from the poll.
        while (shadowOf(app).nextStartedService != null) Unit // the tabs' own starts
        // The container is passed in as RUNNING, and the poll finds it stopped. It runs on
        // Dispatchers.IO so await can keep pumping the main thread meanwhile.
        val poll = CoroutineScope(Dispatchers.IO).launch { SystemStatsViewModel(app).refreshStats(listOf(ContainerInfo(name, "h", "${dir.path}/rootfs", runState = RunState.RUNNING))) }
        await { shadowOf(app).peekNextStartedService()?.action == TerminalSessionService.ACTION_STOP_CONTAINER_SESSIONS }
        // The poll is cancelled once the stop intent has been seen.
        poll.cancel()
        // nextStartedService removes that intent from the queue.
        val stop = shadowOf(app).nextStartedService
        assertEquals(name, stop.getStringExtra("container_name"))
        // Robolectric only records started services, so the intent is delivered to the service by
        // hand.
        controller.withIntent(stop).startCommand(0, 1)
        assertTrue(TerminalSessionService.sessions.isEmpty() && service.terminals.isEmpty())
        // Awaited because the process may end after the maps are emptied.
        await { !last.isRunning }
    }

    @Test
    fun aContainerNameThatFailsTheCheckGetsAPlainRootShell() {
        // A file that the touch command carried in the container name below would create if it
        // reached a shell.
        val marker = File("/tmp/terminal-name-check")
        // Builds the terminal view for tab bad with a container name that holds quotes and a touch
        // command; the other arguments are passed as they are.
        val factory = TerminalViewFactory(20, null, false, 0, Robolectric.buildActivity(ComponentActivity::class.java).setup().get(), {},
            service.onBind(null) as model.ContainerState, TerminalTab("bad", "root", "root@x"), "x\"; touch ${marker.path}; \"",
            androidx.compose.runtime.mutableStateOf(null), 0)
        // Invoking the factory with a context creates the session for the tab.
        factory(app)
        // The session is keyed by the tab id bad.
        val session = service.terminals.getValue("bad")
        // The escaped \$ leaves $((1+1)) for the shell to compute, so plain-2 shows the shell ran
        // it.
        session.write("echo plain-\$((1+1))\n")
        await { "plain-2" in session.emulator.lines() }
        // No marker means the touch in the name never ran.
        assertFalse(marker.exists())
    }
}
