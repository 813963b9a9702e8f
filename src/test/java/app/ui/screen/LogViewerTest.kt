/*
 * Runs MainActivity against two saved operation logs and follows two ways into the log viewer.
 * From Home's link the viewer shows every container's log, and back returns to home. From the unit
 * detail's overflow menu, "Search in logs" opens the viewer limited to that container and unit,
 * and back clears LogFilterRepository's filter. The menu step pauses ShadowChoreographer around
 * the popup. The prefs field runs before each test and tearDown clears it again.
 */
package app.ui.screen

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation.NavGraph
import app.telvolin.TelvolinPrefs
import com.telvolin.app.ComposeTree
import com.telvolin.app.MainActivity
import com.telvolin.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The log viewer, from the Home status card and from the unit detail's "Search in logs", on the saved operation logs. */
@RunWith(RobolectricTestRunner::class)
class LogViewerTest {
    /**
     * Built once per test instance. It turns off update checks, marks setup as done so start-up
     * reaches home, and saves logs for web (two lines) and db (one line).
     */
    private val prefs = TelvolinPrefs.getInstance(RuntimeEnvironment.getApplication()).apply {
        prefs.edit().clear().putBoolean("check_app_updates", false).putBoolean("setup_completed", true).commit()
        saveContainerLog("web", listOf(1 to "Starting nginx.service", 2 to "Started cron.service"))
        saveContainerLog("db", listOf(1 to "postgres up"))
    }

    @After
    fun tearDown() {
        ComposeTree.closeMain()
        prefs.prefs.edit().clear().commit()
    }

    // The lines are read off the main thread.
    private fun waitForText(activity: MainActivity, text: String) {
        // Polls for up to 20 s with layout passes. It does not fail by itself; the assertions
        // after each call do.
        val end = System.currentTimeMillis() + 20_000
        while (text !in ComposeTree.texts(activity, layoutPass = true) && System.currentTimeMillis() < end) ComposeTree.settle(1)
    }

    @Test
    fun homeLinkShowsEveryContainersLogAndSearchInLogsTheUnitsLines() {
        val activity = ComposeTree.startMain()
        ComposeTree.click(activity, activity.getString(R.string.view_logs))
        // The !! fails the test if MainActivity has not set the controller.
        val nav = NavGraph.navController!!
        assertEquals("logs?logPath={logPath}", nav.currentDestination?.route)
        waitForText(activity, "postgres up")
        val all = ComposeTree.texts(activity)
        assertTrue(all.toString(), all.containsAll(listOf("Logs: db", "postgres up", "Logs: web", "Started cron.service")))
        activity.onBackPressedDispatcher.onBackPressed()
        ComposeTree.settle()
        assertEquals("home?fromInstallation={fromInstallation}", nav.currentDestination?.route)

        // Going through the systemd screen first makes it the destination that back returns to
        // from the log viewer.
        nav.navigate("systemd/web")
        nav.navigate("unit-detail/web/nginx.service")
        ComposeTree.settle()
        // The menu's popup polls its place on every frame: frames only as the clock moves, 100 ms apart.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100))

        // The description or text sits on a child node, so the walk climbs parents to the first
        // one with an OnClick action.
        fun clickable(n: androidx.compose.ui.semantics.SemanticsNode) = generateSequence(n) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        clickable(ComposeTree.nodes(activity, layoutPass = true).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("More options") == true })
            .config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.settle()
        // The menu items live in the popup's own window, so they are searched with windowNodes
        // rather than the activity's nodes.
        clickable(ComposeTree.windowNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Search in logs" } })
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The menu is closed: frames run freely again.
        ShadowChoreographer.setPaused(false)
        ComposeTree.settle()

        assertEquals("logs?logPath={logPath}", nav.currentDestination?.route)
        waitForText(activity, "Starting nginx.service")
        val texts = ComposeTree.texts(activity)
        // Only web's nginx line is shown: web's cron line and all of db's log are filtered out.
        assertTrue(texts.toString(), texts.containsAll(listOf("Nginx", "Logs: web", "Starting nginx.service")))
        assertFalse(texts.toString(), "Started cron.service" in texts || "Logs: db" in texts)

        activity.onBackPressedDispatcher.onBackPressed()
        ComposeTree.settle()
        assertEquals("systemd/{containerName}", nav.currentDestination?.route)
        // Leaving the viewer cleared the unit filter.
        assertEquals(null, LogFilterRepository.filter.value)
    }
}
