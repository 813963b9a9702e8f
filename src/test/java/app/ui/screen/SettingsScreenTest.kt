/*
 * Hosts SettingsScreen in a plain ComponentActivity with a new ContainerRepository. Each
 * navigation callback appends a name to a list, so the order of entries is the order of taps.
 * Texts are read through ComposeTree or by walking semantics nodes, and rows are tapped through
 * their OnClick actions. The About dialog is read from its own window by finding the Compose root
 * under its decor view. Each test creates BackendStandIn before the page reads the backend and
 * removes it afterward.
 */
package app.ui.screen

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import org.json.JSONArray
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.container.ContainerRepository
import app.telvolin.BackendStandIn
import app.telvolin.NoneState
import app.telvolin.TelvolinPrefs
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
import com.telvolin.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/** The settings page's sections, the treat-as-64-bit switch, and the links. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private fun open(called: MutableList<String>): ComponentActivity {
        val app = RuntimeEnvironment.getApplication()
        // Every pref is cleared except that update checks are set off, so the page starts from
        // defaults.
        TelvolinPrefs.getInstance(app).prefs.edit().clear().putBoolean("check_app_updates", false).commit()
        val repo = ContainerRepository(app)
        // Installed, so the backend row is enabled; 32-bit x86 shows the experimental section.
        repo.statusState.value = NoneState.INSTANCE
        // SUPPORTED_ABIS is a static field on Build, so it is replaced through ReflectionHelpers.
        ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf("x86"))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme { SettingsScreen(repo, { called += "requirements" }, { called += "priority" }, { called += "back" }, { called += "backend" }, { called += "terminal" }) }
        }
        return activity
    }

    @Test
    fun aboutShowsContributorsAndOpensTheirPage() {
        // About shows the app name and the asset's contributors; a contributor tap views its URL.
        val backend = BackendStandIn()
        val activity = open(mutableListOf())
        // The finally block removes the backend even if settling or the tap throws.
        try { ComposeTree.settle(); tap(ComposeTree.nodes(activity), activity.getString(R.string.about_telvolin)) } finally { backend.remove() }
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { nodes += n; n.children.forEach(::walk) }
        // The About dialog has its own window, so its semantics come from the Compose root under
        // that window's decor view, not from the activity.
        walk(composeRoot(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        // The expected contributors come from the same contributors.json asset, so the test holds
        // for any content with at least one entry.
        val asset = JSONArray(activity.assets.open("contributors.json").reader().readText())
        val first = asset.getJSONObject(0)
        assertTrue(texts.toString(), activity.getString(R.string.app_name) in texts)
        for (i in 0 until asset.length()) assertTrue(texts.toString(), asset.getJSONObject(i).getString("login") in texts)
        // Worked case: a first entry with commits 12 must show the text "12 commits".
        assertTrue(texts.toString(), "${first.getInt("commits")} commits" in texts)
        tap(nodes, first.getString("login"))
        // Robolectric records the started activity's intent, and nextStartedActivity reads it
        // back.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(first.getString("github_url"), intent.dataString)
    }

    // Clicks the innermost clickable node that holds [text] anywhere below it.
    private fun tap(nodes: List<SemanticsNode>, text: String) {
        // True when the node's own Text or any descendant's Text holds the string, so enclosing
        // nodes match as well.
        fun SemanticsNode.has(): Boolean = text in config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } || children.any { it.has() }
        nodes.last { it.config.getOrNull(SemanticsActions.OnClick) != null && it.has() }.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.settle()
    }

    /**
     * Depth-first search for the first view that implements ViewRootForTest; returns null if there
     * is none.
     */
    private fun composeRoot(v: View): ViewRootForTest? =
        if (v is ViewRootForTest) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    @Test
    fun sectionsSwitchAndLinks() {
        val prefs = TelvolinPrefs.getInstance(RuntimeEnvironment.getApplication())
        val backend = BackendStandIn()
        val called = mutableListOf<String>()
        val activity = open(called)
        // The backend row reads the version and mode from the CLI.
        repeat(40) { if (ComposeTree.texts(activity).none { it.startsWith("Version ") && "…" !in it }) ComposeTree.settle(1) }
        val texts = ComposeTree.texts(activity)
        // The version may be any run of non-space characters, and the mode must be DIRECT or
        // DAEMON.
        assertTrue(texts.toString(), texts.any { it.matches(Regex("Version telvolin \\S+ · (DIRECT|DAEMON)")) })
        // Removed once the version has been read; the rest of the test does not use the CLI.
        backend.remove()
        // Each section title must be among the texts read before any clicks.
        for (id in listOf(R.string.backend_section, R.string.appearance_section, R.string.updates_section, R.string.debugging_section, R.string.experimental_section, R.string.about_section)) {
            assertTrue(activity.getString(id), activity.getString(id) in texts)
        }

        // Each row maps to one callback: auto_boot_priority to priority, requirements to
        // requirements, terminal_appearance to terminal, and reinstall_backend to backend, in
        // click order.
        for (id in listOf(R.string.auto_boot_priority, R.string.requirements, R.string.terminal_appearance, R.string.reinstall_backend)) {
            ComposeTree.click(activity, activity.getString(id))
        }
        // The back button is the node that has a child whose content description contains the back
        // string.
        ComposeTree.nodes(activity).first { n -> n.children.any { activity.getString(R.string.back) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("priority", "requirements", "terminal", "backend", "back"), called)

        // The treat-as-64-bit switch writes its pref, and the page shows it on.
        fun switch() = ComposeTree.nodes(activity).first { n ->
            n.config.getOrNull(SemanticsProperties.ToggleableState) != null && activity.getString(R.string.treat_as_64bit) in
                n.parent!!.parent!!.children.flatMap { c -> (listOf(c) + c.children).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() } }.map { it.text }
        }
        switch().config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.settle()
        assertTrue(prefs.prefs.getBoolean("treat_as_64bit", false))
        // switch() is looked up again after settling, so it reads the recomposed state.
        assertEquals(ToggleableState.On, switch().config[SemanticsProperties.ToggleableState])
    }
}
