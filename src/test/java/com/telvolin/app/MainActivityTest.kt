package com.telvolin.app

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.container.ContainerRepository
import app.telvolin.AppState
import app.telvolin.TelvolinPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import java.io.RandomAccessFile
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * MainActivity's start, its notification-permission rationale and its shortcut intents:
 * the status the app loads at start and after the onboarding, the backend install, the storage step's probe.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    // The prefs singleton outlives each test's application, so every test starts from cleared prefs.
    private val prefs = TelvolinPrefs.getInstance(app).prefs.apply { edit().clear().putBoolean("check_app_updates", false).commit() }

    // Compose's frame dispatch on the main thread outlives each test: an activity still drawing when a test ends
    // leaves a frame due that never comes, and the next test's screen stops updating. So each is destroyed after.
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun destroyActivities() {
        started.forEach { it.pause().stop().destroy() }
        ComposeTree.closeMain()
    }

    private fun start(intent: Intent = Intent(app, MainActivity::class.java)) = ComposeTree.startMain(intent)

    private fun layout(activity: MainActivity) = ComposeTree.nodes(activity, layoutPass = true)

    private fun count(activity: MainActivity, id: Int) = ComposeTree.texts(activity).count { it == activity.getString(id) }

    // Frames and layout passes until the texts on screen pass [done], for at most 30 s.
    private fun waitUntil(activity: MainActivity, done: (List<String>) -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done(ComposeTree.texts(activity)) && System.currentTimeMillis() < end) { ComposeTree.settle(1); layout(activity) }
    }

    private fun waitFor(activity: MainActivity, text: String) = waitUntil(activity) { texts -> texts.any { text in it } }

    // The installs go where the app puts the backend and its module; what was there before is put back after.
    private fun freshBackend(test: () -> Unit) {
        val paths = listOf(File("/data/local/Telvolin/bin"), File("/data/adb"))
        val saved = paths.map { File(it.path + ".test-saved") }
        paths.zip(saved).forEach { (path, keep) -> if (path.exists()) path.renameTo(keep) }
        try { test() } finally { paths.zip(saved).forEach { (path, keep) -> path.deleteRecursively(); if (keep.exists()) keep.renameTo(path) } }
    }

    private fun openSettings(activity: MainActivity) =
        ComposeTree.nodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(activity.getString(R.string.settings)) == true }
            .let { n -> generateSequence(n) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()

    // The rationale is a dialog, a window of its own: its nodes are read from every window.
    private fun windowNodes(): List<SemanticsNode> = ComposeTree.windowNodes()

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun dialogShows(text: String) = windowNodes().any { text in it.texts() }

    private fun clickInWindows(text: String) {
        windowNodes().last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && (listOf(n) + n.children).any { text in it.texts() } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.settle()
    }

    @Test
    fun startShowsWelcomeUntilSetupIsDoneThenTheHomeTabs() {
        val first = start()
        assertEquals(1, count(first, R.string.get_started))
        // No earlier denial: the system prompt is asked for directly, with no rationale.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(first).lastRequestedPermission.requestedPermissions.single())
        assertFalse(dialogShows(first.getString(R.string.notification_permission_title)))

        prefs.edit().putBoolean("setup_completed", true).commit()
        val later = start()
        assertEquals(0, count(later, R.string.get_started))
        // Title and bottom bar both name the Home tab.
        assertEquals(2, count(later, R.string.home))
    }

    @Test
    fun rationaleAfterADenialAsksAgainOrOpensTheSettings() {
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val activity = start()
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertTrue(dialogShows(activity.getString(R.string.notification_permission_title)))
        clickInWindows(activity.getString(R.string.allow))
        assertFalse(activity.showNotificationRationale.value)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())

        // Denied for good: the system shows no prompt any more, so Allow opens the app's notification settings.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, false)
        activity.setNotificationRationaleVisible(true)
        ComposeTree.settle()
        clickInWindows(activity.getString(R.string.allow))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        assertEquals(app.packageName, started.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun shortcutsOpenTheirTabOrSettingsButNotFromHistory() {
        fun shortcut(name: String) = Intent(app, MainActivity::class.java).setAction("com.telvolin.app.action.$name")

        // A device not set up yet: the tab opens from the welcome.
        val controller = Robolectric.buildActivity(MainActivity::class.java, shortcut("SHORTCUT_PANEL")).setup().also { started += it }
        val panel = controller.get()
        val end = System.currentTimeMillis() + 30_000
        while (!AppState.initialized && System.currentTimeMillis() < end) ComposeTree.settle(1)
        ComposeTree.settle()
        layout(panel)
        assertEquals(ComposeTree.texts(panel).toString(), 2, count(panel, R.string.control_panel))
        assertNull(panel.pendingRoute.value)
        // A shortcut reaching the running activity switches the tab there.
        controller.newIntent(shortcut("SHORTCUT_CONTAINERS"))
        ComposeTree.settle()
        assertEquals(2, count(panel, R.string.containers))

        prefs.edit().putBoolean("setup_completed", true).commit()
        // Os.uname() is null under Robolectric; the settings page reads it on 32-bit ARM only.
        ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf("x86_64"))
        val settings = start(shortcut("SHORTCUT_SETTINGS"))
        assertTrue(ComposeTree.texts(settings).toString(), count(settings, R.string.appearance_section) == 1)

        // Relaunched from recents: the stale shortcut action is not routed again.
        val history = start(shortcut("SHORTCUT_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY))
        assertEquals(0, count(history, R.string.appearance_section))
        assertEquals(2, count(history, R.string.home))
        assertNull(history.pendingRoute.value)
    }

    @Test
    fun homeLoadsTheBackendStatusAtStartAndAgainAfterAnInstallFromItsCard() = freshBackend {
        // A "working" status was saved, but no backend is there. The start's check shows it, and the
        // Control panel does not wait for a pull on Home.
        prefs.edit().putBoolean("setup_completed", true).putString("backend_status", "").commit()
        val activity = start()
        waitFor(activity, activity.getString(R.string.backend_status_not_installed))
        assertEquals(1, count(activity, R.string.backend_status_not_installed))
        ComposeTree.click(activity, activity.getString(R.string.control_panel))
        layout(activity)
        assertEquals(0, count(activity, R.string.backend_not_available))
        activity.onBackPressedDispatcher.onBackPressed()
        ComposeTree.settle()

        // The card's install puts in the binaries, then the module, which the device does not have yet.
        ComposeTree.click(activity, activity.getString(R.string.install))
        waitFor(activity, activity.getString(R.string.module_installed_success))
        assertTrue(ComposeTree.texts(activity).toString(), File("/data/adb/modules/telvolin/module.prop").exists())
        assertEquals(1, count(activity, R.string.reboot_recommended))
        ComposeTree.click(activity, activity.getString(R.string.continue_button))
        // Back on Home, the new status and the CLI's version show without a pull.
        waitUntil(activity) { activity.getString(R.string.backend_status_working) in it && "telvolin 0.1.0-stand-in" in it }
        val texts = ComposeTree.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.backend_status_working) in texts)
        assertTrue(texts.toString(), "telvolin 0.1.0-stand-in" in texts)
    }

    @Test
    fun aStatusCheckCutOffByLeavingHomeRunsAgainOnReturn() = freshBackend {
        // A large installed binary (sparse) keeps the start's check in its checksum while Settings opens.
        val bin = File("/data/local/Telvolin/bin").apply { mkdirs() }
        RandomAccessFile(File(bin, "telvolin"), "rw").use { it.setLength(1L shl 30) }
        File(bin, "busybox").writeText("")
        bin.listFiles()!!.forEach { it.setExecutable(true) }
        prefs.edit().putBoolean("setup_completed", true).commit()
        val activity = start()
        openSettings(activity)
        ComposeTree.settle()
        activity.onBackPressedDispatcher.onBackPressed()
        // Back on Home the check runs again: the binary differs from the app's, so an update is offered.
        waitFor(activity, activity.getString(R.string.backend_status_update_available))
        assertEquals(ComposeTree.texts(activity).toString(), 1, count(activity, R.string.backend_status_update_available))
    }

    @Test
    fun afterTheRootCheckAndTheInstallHomeAndSettingsShowTheLiveStatus() = freshBackend {
        // Past the welcome, root is checked through the root shell, the backend installed, then Home.
        // The module is there already, so only the binaries go in and no reboot is asked for.
        File("/data/adb/modules/telvolin").mkdirs()
        File("/data/adb/modules/telvolin/module.prop").writeText("id=telvolin\n")
        prefs.edit().putBoolean("root_checked", true).commit()
        ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf("x86_64"))
        val activity = start()
        ComposeTree.click(activity, activity.getString(R.string.check_root_access))
        waitFor(activity, activity.getString(R.string.continue_button))
        assertTrue(prefs.getBoolean("root_checked", false))
        ComposeTree.click(activity, activity.getString(R.string.continue_button))
        waitFor(activity, activity.getString(R.string.backend_installed_success))
        assertEquals(0, count(activity, R.string.reboot_recommended))
        ComposeTree.click(activity, activity.getString(R.string.continue_button))
        // The check Home starts on entry ends before Settings opens (leaving Home would cut it off).
        val repository = ViewModelProvider(activity)[ContainerRepository::class.java]
        waitUntil(activity) { repository.isLoaded() && !repository.runningState.value }
        val home = ComposeTree.texts(activity)
        assertTrue(home.toString(), activity.getString(R.string.backend_status_working) in home)
        // With root, the count cards show.
        assertTrue(home.toString(), activity.getString(R.string.running) in home)

        openSettings(activity)
        waitUntil(activity) { activity.getString(R.string.daemon_mode) in it && activity.getString(R.string.backend_not_available) !in it }
        val settings = ComposeTree.texts(activity)
        assertTrue(settings.toString(), activity.getString(R.string.daemon_mode) in settings)
        assertEquals(settings.toString(), 0, count(activity, R.string.backend_not_available))
        // The backend row shows the installed version and mode once Settings opens.
        val row = activity.getString(R.string.backend_version_mode, "telvolin 0.1.0-stand-in", "DIRECT")
        waitFor(activity, row)
        assertTrue(ComposeTree.texts(activity).toString(), row in ComposeTree.texts(activity))
    }

    @Test
    fun storageStepShowsTheFreeSpaceOfALocationNotMadeYet() {
        // On a fresh install the default location does not exist; its free space is its parent's.
        prefs.edit().putBoolean("setup_completed", true).commit()
        val containers = File("/data/local/Telvolin/Containers")
        val saved = File(containers.path + ".test-saved")
        if (containers.exists()) containers.renameTo(saved)
        try {
            val activity = start()
            activity.pendingRoute.value = "sparse_image_config"
            val free = Regex(activity.getString(R.string.storage_location_free, ".+", 0).replace("0", "\\d+"))
            val end = System.currentTimeMillis() + 30_000
            while (ComposeTree.texts(activity).none { free.matches(it) } && System.currentTimeMillis() < end) { ComposeTree.settle(1); layout(activity) }
            assertTrue(ComposeTree.texts(activity).toString(), ComposeTree.texts(activity).any { free.matches(it) })
        } finally {
            if (saved.exists()) { containers.deleteRecursively(); saved.renameTo(containers) }
        }
    }
}
