package com.telvolin.app

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.telvolin.TelvolinPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** A2–A4: MainActivity's start, its notification-permission rationale and its shortcut intents. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    // The prefs singleton outlives each test's application, so every test starts from cleared prefs.
    private val prefs = TelvolinPrefs.getInstance(app).prefs.apply { edit().clear().putBoolean("check_app_updates", false).commit() }

    private fun start(intent: Intent = Intent(app, MainActivity::class.java)) = ComposeTree.startMain(intent)

    private fun count(activity: MainActivity, id: Int) = ComposeTree.texts(activity).count { it == activity.getString(id) }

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
        prefs.edit().putBoolean("setup_completed", true).commit()
        fun shortcut(name: String) = Intent(app, MainActivity::class.java).setAction("com.telvolin.app.action.$name")

        // Os.uname() is null under Robolectric; the settings page reads it on 32-bit ARM only.
        ReflectionHelpers.setStaticField(Build::class.java, "SUPPORTED_ABIS", arrayOf("x86_64"))
        val settings = start(shortcut("SHORTCUT_SETTINGS"))
        assertTrue(ComposeTree.texts(settings).toString(), count(settings, R.string.appearance_section) == 1)

        val controller = Robolectric.buildActivity(MainActivity::class.java, shortcut("SHORTCUT_PANEL")).setup()
        val panel = controller.get()
        ComposeTree.settle()
        assertEquals(2, count(panel, R.string.control_panel))
        assertNull(panel.pendingRoute.value)
        // A shortcut reaching the running activity switches the tab there.
        controller.newIntent(shortcut("SHORTCUT_CONTAINERS"))
        ComposeTree.settle()
        assertEquals(2, count(panel, R.string.containers))

        // Relaunched from recents: the stale shortcut action is not routed again.
        val history = start(shortcut("SHORTCUT_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY))
        assertEquals(0, count(history, R.string.appearance_section))
        assertEquals(2, count(history, R.string.home))
        assertNull(history.pendingRoute.value)
    }
}
