package app.ui.screen

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForTest
import org.robolectric.shadows.ShadowDialog
import androidx.activity.ComponentActivity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.telvolin.BackendStandIn
import app.telvolin.DS
import app.telvolin.TelvolinPrefs
import com.telvolin.app.ComposeTree
import com.telvolin.app.MainActivity
import com.telvolin.app.R
import com.topjohnwu.superuser.Shell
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

/** The edit_container screen, from MainActivity, on a container this test makes, saved through the root shell stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditContainerScreenTest {
    private val root = File("/data/local/Telvolin/Containers")
    private val name = "edit-e-one"
    private val other = "edit-e-two"
    private lateinit var backend: BackendStandIn
    private lateinit var activity: ComponentActivity

    @Before
    fun setUp() {
        backend = BackendStandIn()
        File(root, name).mkdirs()
        File(root, other).mkdirs()
        File(root, "$name/rootfs").mkdirs()
        File(root, "$name/container.config").writeText("name=$name\nhostname=$name\nrootfs_path=${root.path}/$name/rootfs\nuuid=u-123\n")
        File(root, "$other/container.config").writeText("name=$other\nhostname=$other\nrootfs_path=/r\nstatic_nat_ip=10.9.0.7\n")
    }

    @After
    fun tearDown() {
        Shell.cmd("${DS.BINARY_PATH} stop --name $name; rm -rf '${root.path}/$name' '${root.path}/$other'").exec()
        backend.remove()
        ComposeTree.closeMain()
    }

    // As the app opens it: MainActivity's Containers tab, the container's card, its Edit button.
    private fun show(running: Boolean = false) {
        if (running) assertTrue(Shell.cmd("${DS.BINARY_PATH} start --name $name").exec().isSuccess)
        val app = RuntimeEnvironment.getApplication()
        TelvolinPrefs.getInstance(app).prefs.edit().clear().putBoolean("check_app_updates", false).putBoolean("setup_completed", true).commit()
        activity = ComposeTree.startMain(Intent(app, MainActivity::class.java))
        // The Containers tab as its shortcut opens it (the bottom bar's tab slides there over frames);
        // asked again while the start-up may still bring Home back.
        pumpUntil {
            if (name !in texts()) (activity as MainActivity).pendingRoute.value = "containers"
            name in texts() && other in texts()
        }
        // A long press folds the card out, running or not; a tap opens a running one's details.
        nodes().last { it.config.getOrNull(SemanticsActions.OnLongClick) != null && holds(it, name) }.config[SemanticsActions.OnLongClick].action!!.invoke()
        ComposeTree.settle()
        press(s(R.string.btn_edit))
        pumpUntil { s(R.string.edit_container_title, name) in texts() }
    }

    private fun pumpUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: ${if (::activity.isInitialized) texts() else ""}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            ComposeTree.settle(1)
        }
    }

    private fun s(id: Int, vararg args: Any) = activity.getString(id, *args)

    // The semantics nodes of every window: the activity, each dialog and dropdown popup showing (each its own window).
    private fun composeRoot(v: View): ViewRootForTest? = when {
        v is AbstractComposeView -> v.getChildAt(0) as ViewRootForTest
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { composeRoot(v.getChildAt(it)) }
        else -> null
    }

    // Robolectric draws nothing, so what a step brings in is measured in by a layout pass.
    private fun nodes(): List<SemanticsNode> = ComposeTree.windowNodes(layoutPass = true)

    private fun see(text: String) = assertTrue("$text not in ${texts()}", text in texts())
    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(it.config.getOrNull(SemanticsProperties.EditableText)) }.map { it.text }
    private fun holds(n: SemanticsNode, text: String): Boolean = n.children.any { holds(it, text) } ||
        (n.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText))).any { it.text == text }
    private fun clickable(n: SemanticsNode) =
        n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Disabled) == null
    // The innermost clickable holding [text] (the last in tree order).
    private fun target(text: String) = nodes().lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && holds(it, text) }

    // The field whose label is [label], or the last field when it is null; the text replaces its content.
    private fun type(label: String?, text: String) {
        val field = checkNotNull(nodes().lastOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && (label == null || holds(it, label)) }) { "no field $label in ${texts()}" }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        ComposeTree.settle()
    }

    private fun enabled(text: String) = target(text)?.let(::clickable) ?: false

    // Clicks the innermost clickable holding [text].
    private fun press(text: String) {
        val node = checkNotNull(target(text)) { "no $text in ${texts()}" }
        assertTrue("$text is disabled", clickable(node))
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.settle()
    }

    // Flips the toggle card titled [title].
    private fun toggle(title: String) = press(title)

    private fun config() = File(root, "$name/container.config").readText()

    private fun save() {
        press(s(R.string.save_changes))
        pumpUntil { s(R.string.saved) in texts() }
    }

    @Test
    fun rootfsPathEditIsSavedKeepingTheUuid() {
        show(running = true)
        // A running container is told that changes wait for a restart.
        see(s(R.string.container_is_running))
        assertFalse(enabled(s(R.string.save_changes)))

        see(s(R.string.rootfs_file_desc))
        type(s(R.string.rootfs_file_label), "rootfs.img")
        see(s(R.string.edit_path_must_be_absolute))
        assertFalse(enabled(s(R.string.save_changes)))
        type(s(R.string.rootfs_file_label), "${root.path}/$name/rootfs.img")
        save()
        assertTrue(config().contains("rootfs_path=${root.path}/$name/rootfs.img\n"))
        assertTrue(config().contains("uuid=u-123\n"))
        assertFalse(enabled(s(R.string.save_changes)))
    }

    @Test
    fun gatewayAndStaticIpConflictsBlockSaving() {
        show()
        type(s(R.string.edit_static_nat_ip), "10.9.0.7")
        see(s(R.string.edit_ip_in_use, other))
        assertFalse(enabled(s(R.string.save_changes)))

        press(s(R.string.network_mode_gateway))
        see(s(R.string.error_gateway_required))
        assertFalse(enabled(s(R.string.save_changes)))
        press(s(R.string.gateway_container))
        press(other)
        press(s(R.string.gateway_configure))
        type(s(R.string.gateway_net_placeholder), "bad net!")
        see(s(R.string.error_gateway_name_invalid))
        assertFalse(enabled(activity.getString(android.R.string.ok)))
        type("bad net!", "lan2")
        press(activity.getString(android.R.string.ok))
        save()
        assertTrue(config().contains("net_mode=gateway\n"))
        assertTrue(config().contains("gateway_container=$other\ngateway_net=lan2\n"))
    }

    @Test
    fun portForwardIsAddedAndStored() {
        show()
        press(s(R.string.port_forward_add))
        type(s(R.string.port_forward_host_port), "8000-8010")
        type(s(R.string.port_forward_container_port), "80")
        see(s(R.string.error_port_width_mismatch))
        type(s(R.string.port_forward_container_port), "9000-9010")
        press(s(R.string.port_forward_add))
        see(s(R.string.port_forward_row, "TCP", "8000-8010 → 9000-9010"))
        // A second rule may not touch the first on the same protocol; UDP is free.
        press(s(R.string.port_forward_add))
        type(s(R.string.port_forward_host_port), "8005")
        see(s(R.string.error_port_overlap))
        nodes().last { it.config.getOrNull(SemanticsProperties.Selected) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.settle()
        assertFalse(s(R.string.error_port_overlap) in texts())
        press(s(R.string.port_forward_add))
        save()
        assertTrue(config().contains("port_forwards=8000-8010:9000-9010/tcp,8005/udp\n"))
    }

    @Test
    fun bindMountIsPickedAsRootAndStored() {
        show()
        press(s(R.string.edit_browse))
        // The picker lists / through the root shell; open "data", then take it.
        // The list fills a fixed-size box, so the entries come in on its next draw, which
        // Robolectric never runs: a layout pass measures them in.
        pumpUntil { ComposeTree.windowNodes(layoutPass = true); "bin" in texts() }
        // The filter keeps the names that start with it.
        type(null, "dat")
        press("data")
        see("/data")
        press(activity.getString(android.R.string.ok))
        type(s(R.string.edit_container_path_label), "mnt/data")
        see(s(R.string.edit_path_must_be_absolute))
        type(s(R.string.edit_container_path_label), "/mnt/data")
        press(s(R.string.read_only))
        press(s(R.string.edit_add_bind_mount))
        see(s(R.string.host_path, "/data"))
        see(s(R.string.container_path, "/mnt/data"))
        // The row's remove button takes the mount out again; a typed host path adds it back.
        nodes().last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && (n.children + n).any { s(R.string.action_remove) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.settle()
        assertFalse(s(R.string.host_path, "/data") in texts())
        type(s(R.string.edit_host_path_label), "/data")
        type(s(R.string.edit_container_path_label), "/mnt/data")
        press(s(R.string.read_only))
        press(s(R.string.edit_add_bind_mount))
        save()
        assertTrue(config().contains("bind_mounts=/data:/mnt/data:ro\n"))
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun environmentRowsAreWrittenToTheEnvFile() {
        show()
        press(s(R.string.edit_environment))
        press(s(R.string.edit_add_variable))
        press(s(R.string.edit_add_variable))
        // The dialog's lazy list takes new rows on its next measure, which Robolectric, drawing
        // nothing, does not run by itself.
        ShadowDialog.getShownDialogs().forEach { composeRoot(it.window!!.decorView)!!.measureAndLayoutForTest() }
        ComposeTree.settle()
        type(s(R.string.key_label), "FOO")
        type(s(R.string.value_label), "bar=baz")
        // The second row gets no key, so it is left out.
        press(s(R.string.done))
        see("FOO=bar=baz")
        save()
        assertEquals("FOO=bar=baz\n", File(root, "$name/.env").readText())
    }

    @Test
    fun riskyTogglesAskFirst() {
        show()
        toggle(s(R.string.hardware_access))
        // Hardware access waits for the typed phrase.
        see(s(R.string.hw_access_disclaimer))
        assertFalse(enabled(s(R.string.ok)))
        type(null, s(R.string.edit_confirm_phrase))
        press(s(R.string.ok))
        // Privileged mode is the dialog's switches, taken once the phrase is typed.
        press(s(R.string.edit_privileged))
        // "full" turns the five flags on with it (its switches show no state): three turned off leave
        // nocaps and shared on, and "full" off, or OK would give "full".
        toggle("full")
        toggle("nomask")
        toggle("noseccomp")
        toggle("unfiltered-dev")
        assertFalse(enabled(s(R.string.ok)))
        type(null, s(R.string.edit_confirm_phrase))
        press(s(R.string.ok))
        toggle(s(R.string.edit_allow_userns))
        see(s(R.string.edit_userns_warning))
        press(s(R.string.ok))
        toggle(s(R.string.edit_pulseaudio))
        // VirGL shows its extra flags field.
        toggle(s(R.string.edit_virgl))
        type(s(R.string.virgl_extra_flags), "--gles")
        save()
        assertTrue(config().contains("enable_hw_access=1\n"))
        assertTrue(config().contains("allow_userns=1\n"))
        assertTrue(config().contains("privileged=nocaps,shared\n"))
        assertTrue(config().contains("enable_pulseaudio=1\n"))
        assertTrue(config().contains("virgl_extra_flags=--gles\n"))
    }
}
