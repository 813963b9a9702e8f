package app.ui.screen

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation.NavGraphSetup
import app.telvolin.RootPermissionState
import app.telvolin.TelvolinPrefs
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** C7: the unit detail's "Search in logs" opens the log viewer on the unit's lines of the saved operation logs. */
@RunWith(RobolectricTestRunner::class)
class LogViewerTest {
    @Test
    fun searchInLogsShowsTheUnitsLinesAndGoesBackToTheServices() {
        // The menu's popup polls its place on every frame: frames only as the clock moves, 100 ms apart.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val prefs = TelvolinPrefs.getInstance(activity)
        prefs.saveContainerLog("web", listOf(1 to "Starting nginx.service", 2 to "Started cron.service"))
        prefs.saveContainerLog("db", listOf(1 to "postgres up"))
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            val rootCheck = remember { mutableStateOf<RootPermissionState?>(null) }
            val tab = remember { mutableStateOf<Destination?>(null) }
            AppTheme { NavHost(nav, "welcome", builder = NavGraphSetup(nav, rootCheck, prefs, viewModel(), viewModel(), tab)) }
        }
        ComposeTree.settle()
        nav.navigate("systemd/web")
        nav.navigate("unit-detail/web/nginx.service")
        ComposeTree.settle()

        fun clickable(n: androidx.compose.ui.semantics.SemanticsNode) = generateSequence(n) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        clickable(ComposeTree.nodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("More options") == true })
            .config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.settle()
        clickable(ComposeTree.windowNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Search in logs" } })
            .config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.settle()

        assertEquals("logs?logPath={logPath}", nav.currentDestination?.route)
        val texts = ComposeTree.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Nginx", "Logs: web", "Starting nginx.service")))
        assertFalse(texts.toString(), "Started cron.service" in texts || "Logs: db" in texts)

        activity.onBackPressedDispatcher.onBackPressed()
        ComposeTree.settle()
        assertEquals("systemd/{containerName}", nav.currentDestination?.route)
        assertEquals(null, LogFilterRepository.filter.value)
    }
}
