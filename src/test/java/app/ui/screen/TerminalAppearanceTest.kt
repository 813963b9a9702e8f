/*
 * Tests parts of the terminal appearance page one at a time: TerminalAppearanceContent's
 * tap-to-open switch, FontImportTask and FontFileAction on files under cacheDir and
 * filesDir/fonts, and TerminalAppearanceContent3's font size slider. Composables run in a plain
 * ComponentActivity and are driven through semantics actions. State changes made outside
 * composition are pushed with Snapshot.sendApplyNotifications before settling. Prefs come from the
 * shared TelvolinPrefs singleton.
 */
package app.ui.screen

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.font.FontFamily
import app.telvolin.TelvolinPrefs
import app.ui.component.FontFileAction
import app.ui.component.FontImportTask
import app.ui.component.listFontFiles
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
import com.telvolin.app.R
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Terminal switches, font import and delete, font size. */
@RunWith(RobolectricTestRunner::class)
class TerminalAppearanceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = TelvolinPrefs.getInstance(app)

    private fun activity() = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun tapToOpenOffShowsTheLeftButtonSwitch() {
        val activity = activity()
        activity.setContent {
            // The state arguments are held with remember, so they keep their values across
            // recompositions.
            AppTheme { TerminalAppearanceContent(activity, remember { mutableStateOf(false) }, prefs, remember { mutableStateOf(true) }, remember { mutableStateOf(false) }) }
        }
        ComposeTree.settle()
        val left = activity.getString(R.string.terminal_keyboard_left)
        // The left-button switch is hidden while tap-to-open is on.
        assertFalse(left in ComposeTree.texts(activity))
        fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap(::texts)
        // Flips the first switch whose parent's subtree holds the terminal_tap_keyboard title.
        ComposeTree.nodes(activity).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null && activity.getString(R.string.terminal_tap_keyboard) in texts(it.parent!!) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Writes made outside composition reach the recomposer through the apply notifications.
        Snapshot.sendApplyNotifications()
        ComposeTree.settle()
        // The default of true means this passes only if false was written.
        assertFalse(prefs.prefs.getBoolean("terminal_tap_keyboard", true))
        assertTrue(left in ComposeTree.texts(activity))
    }

    @Test
    fun importKeepsSupportedFontsUnderASafeNameAndDeleteRemovesThem() = runBlocking {
        val dir = File(app.cacheDir, "picked").apply { mkdirs() }
        // The name contains a space and "!", so the import has to rename it. The content is the
        // app's own font resource, so it is a supported font.
        val font = File(dir, "My Font!.ttf").apply { File("src/main/res/font/jetbrains_mono.ttf").copyTo(this, true) }
        // A plain text file, which the import must reject.
        val text = File(dir, "notes.txt").apply { writeText("x") }
        val error = mutableStateOf<String?>(null)
        val name = mutableStateOf<String?>(null)
        val files = mutableStateOf(emptyList<File>())
        FontImportTask(app, Uri.fromFile(text), error, name, files)
        assertNotNull(error.value)
        assertNull(name.value)
        // Worked case: "My Font!.ttf" is stored as "My Font_.ttf", with the "!" replaced by "_"
        // and the space kept.
        FontImportTask(app, Uri.fromFile(font), error, name, files)
        assertNull(error.value)
        assertEquals("My Font_.ttf", name.value)
        // files lists exactly the copy in filesDir/fonts.
        assertEquals(listOf(File(app.filesDir, "fonts/My Font_.ttf")), files.value)
        // A later pick under the same safe name that can't be read leaves the imported one as it was.
        FontImportTask(app, Uri.fromFile(File(dir, "My Font?.ttf")), error, name, files)
        assertNotNull(error.value)
        // The length matches the source, so the earlier copy was neither replaced nor truncated.
        assertEquals(font.length(), File(app.filesDir, "fonts/My Font_.ttf").length())
        // selected points at the imported font, which the action below should clear.
        val selected = mutableStateOf<File?>(files.value[0])
        FontFileAction(files.value[0], selected, app, files, 2).invoke()
        assertNull(selected.value)
        // After the action, no font files remain.
        assertTrue(listFontFiles(app).isEmpty())
        // Removes the picked directory; the fonts directory is left to the delete above.
        dir.deleteRecursively()
        // Unit makes runBlocking, and so the test function, return Unit, which JUnit needs.
        Unit
    }

    @Test
    fun fontSizeSliderStoresTheSizeTheTerminalReads() {
        val activity = activity()
        activity.setContent {
            // The slider's state starts from prefs.terminalFontSize.
            AppTheme { TerminalAppearanceContent3(remember { mutableStateOf(false) }, activity, "Default", FontFamily.Monospace, remember { mutableFloatStateOf(prefs.terminalFontSize) }, prefs) }
        }
        ComposeTree.settle()
        // SetProgress is the slider's semantics action; invoking it with 20f sets the value
        // directly without a drag.
        ComposeTree.nodes(activity).first { it.config.getOrNull(SemanticsActions.SetProgress) != null }
            .config[SemanticsActions.SetProgress].action!!.invoke(20f)
        Snapshot.sendApplyNotifications()
        ComposeTree.settle()
        // Worked case: 20f is stored as the Int 20 under terminal_font_size_px and shown as "20
        // px".
        assertEquals(20, prefs.prefs.getInt("terminal_font_size_px", 0))
        assertTrue("20 px" in ComposeTree.texts(activity))
    }
}
