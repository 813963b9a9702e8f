/*
 * Tests the settings rows and the jobs behind them. UI tests host a single composable in a plain
 * ComponentActivity and flip switches through semantics actions. Device-side tests call
 * DaemonModeSyncJob, ImageSyncTask and runBugReport directly against real paths under /data. Prefs
 * come from the shared TelvolinPrefs singleton, so each test writes the keys it depends on before
 * acting, and file tests put back what they touched in finally blocks.
 */
package app.ui.screen

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.container.ContainerRepository
import app.telvolin.AppUpdateInfo
import app.telvolin.TelvolinPrefs
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
import com.telvolin.app.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The settings rows and what they do on the device. */
@RunWith(RobolectricTestRunner::class)
class SettingsRowsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = TelvolinPrefs.getInstance(app)

    private fun activity() = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /** Toggles the switch of the row titled [title]. */
    private fun toggle(activity: ComponentActivity, title: String) {
        // Collects a node's own texts and then all its descendants' texts, depth first.
        fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap(::texts)
        // The switch is the first node with a ToggleableState whose parent's subtree holds the
        // title, so the title and the switch must share a parent. The !! fails if the switch has
        // no parent.
        ComposeTree.nodes(activity).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null && title in texts(it.parent!!) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.settle()
    }

    @Test
    fun daemonModeIsWrittenToTheFileAndReadBack() = runBlocking {
        // Reads the marker before the test so the device can be put back as it was.
        val marker = File("/data/local/Telvolin/.daemon_mode")
        val before = marker.takeIf { it.exists() }?.readText()
        try {
            prefs.setDaemonModeEnabled(true)
            // Waits up to 50 × 100 ms (about 5 s) for the marker's trimmed text to read 1, in case
            // the write lands after the call returns.
            repeat(50) { if (marker.takeIf { it.exists() }?.readText()?.trim() != "1") Thread.sleep(100) }
            assertEquals("1", marker.readText().trim())
            // Sets the pref to false while the file still says 1, so the sync job must take true
            // from the file and write it into the pref.
            prefs.prefs.edit().putBoolean("daemon_mode_enabled", false).commit()
            (DaemonModeSyncJob(prefs, null) as suspend CoroutineScope.() -> Unit).invoke(this)
            assertTrue(prefs.prefs.getBoolean("daemon_mode_enabled", false))
        } finally {
            // Restores the earlier content, or deletes the marker if there was none before.
            if (before != null) marker.writeText(before) else marker.delete()
        }
    }

    @Test
    fun symlinkIntegrationLinksAndUnlinksTheBinary() = runBlocking {
        val adb = File("/data/adb")
        // Records whether /data/adb was missing, so cleanup deletes it only if this test created
        // it.
        val created = !adb.exists()
        try {
            // With true, the task must create a symbolic link to the binary under the module's
            // system/bin and set symlink_enabled.
            ImageSyncTask(prefs, true, null).invoke(this)
            val link = File("/data/adb/modules/telvolin/system/bin/telvolin").toPath()
            assertEquals("/data/local/Telvolin/bin/telvolin", java.nio.file.Files.readSymbolicLink(link).toString())
            assertTrue(prefs.prefs.getBoolean("symlink_enabled", false))
            ImageSyncTask(prefs, false, null).invoke(this)
            // Turning it off removes the whole system/bin directory, not just the link. Using true
            // as the getBoolean default makes a missing key fail the assert.
            assertFalse(File("/data/adb/modules/telvolin/system/bin").exists())
            assertFalse(prefs.prefs.getBoolean("symlink_enabled", true))
        } finally {
            if (created) adb.deleteRecursively()
        }
    }

    @Test
    fun themeSwitchesWriteTheirPrefsAndTheLanguageRowOpensTheDialog() {
        prefs.prefs.edit().clear().commit()
        // The dialog flag is passed into the composable so the test can see the language row set
        // it.
        val languageDialog = androidx.compose.runtime.mutableStateOf(false)
        val activity = activity()
        activity.setContent {
            AppTheme { SettingsThemeItems(activity, true, false, true, false, ui.theme.EnumValue.NORD, {}, languageDialog, prefs) }
        }
        ComposeTree.settle()
        // In the starting state given by these arguments, the dark theme row is not shown.
        assertFalse(activity.getString(R.string.dark_theme) in ComposeTree.texts(activity))
        toggle(activity, activity.getString(R.string.follow_system_theme))
        // The default of true means this passes only if false was actually written.
        assertFalse(prefs.prefs.getBoolean("follow_system_theme", true))
        toggle(activity, activity.getString(R.string.amoled_mode))
        // The default of false means this passes only if true was actually written.
        assertTrue(prefs.prefs.getBoolean("amoled_mode", false))
        ComposeTree.click(activity, activity.getString(R.string.language))
        assertTrue(languageDialog.value)
    }

    @Test
    fun turningUpdateChecksOffClearsTheNotice() {
        // Update checks are off while the ContainerRepository is built and are turned on
        // afterwards, so only the toggle changes them later.
        prefs.prefs.edit().putBoolean("check_app_updates", false).commit()
        val repo = ContainerRepository(app)
        prefs.prefs.edit().putBoolean("check_app_updates", true).commit()
        // Sets a pending update notice that turning the toggle off is expected to clear.
        repo.updateInfo.value = AppUpdateInfo("9.9", "https://example.invalid")
        val activity = activity()
        activity.setContent { AppTheme { UpdateCheckToggle(activity, prefs, repo) } }
        ComposeTree.settle()
        toggle(activity, activity.getString(R.string.check_app_updates))
        assertFalse(prefs.prefs.getBoolean("check_app_updates", true))
        // Turning update checks off also sets updateInfo to null.
        assertNull(repo.updateInfo.value)
    }

    @Test
    fun bugReportRunsTheScriptAsRootAndSharesItsOutput() = runBlocking {
        // Returns the script's output as one string; each assert shows it as the failure message.
        val report = runBugReport(app)
        assertTrue(report, "=== Kernel ===" in report)
        // A kernel line must appear: Linux followed by at least one character.
        assertTrue(report, report.contains(Regex("Linux .+")))
        // The script written to the cache dir is gone after the run.
        assertFalse(File(app.cacheDir, "bugreport.sh").exists())
        // shareIntent puts the report, unchanged, into EXTRA_TEXT.
        assertEquals(report, shareIntent(report).getStringExtra(android.content.Intent.EXTRA_TEXT))
    }
}
