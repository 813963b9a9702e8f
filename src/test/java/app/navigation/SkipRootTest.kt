/*
 * Navigates from welcome to rootcheck, then invokes SetupLambda(prefs, nav, 0) directly as the
 * skip-root action, without drawing any screen. The test expects the action to store root_skipped
 * and setup_completed as true and to open the home route with fromInstallation false. The back
 * stack must also lose welcome.
 */
package app.navigation

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.telvolin.TelvolinPrefs
import com.telvolin.app.ComposeTree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SkipRootTest {
    @Test
    fun skippingRootMarksSetupDoneAndOpensHomeWithoutWelcome() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "welcome") {
                composable("welcome") {}
                composable("rootcheck") {}
                // The route pattern must match what the action navigates to. defaultValue false
                // makes the argument read false when the action leaves it out.
                composable(
                    "home?fromInstallation={fromInstallation}",
                    arguments = listOf(navArgument("fromInstallation") { type = NavType.BoolType; defaultValue = false }),
                ) {}
            }
        }
        ComposeTree.settle()
        // welcome stays below rootcheck as the start destination, so the last assertion shows that
        // the action popped it.
        nav.navigate("rootcheck")
        ComposeTree.settle()

        val prefs = TelvolinPrefs.getInstance(activity)
        // The trailing () calls the object as a function, which performs the skip.
        SetupLambda(prefs, nav, 0)()
        ComposeTree.settle()

        assertTrue(prefs.prefs.getBoolean("root_skipped", false))
        assertTrue(prefs.prefs.getBoolean("setup_completed", false))
        assertEquals("home?fromInstallation={fromInstallation}", nav.currentDestination?.route)
        assertFalse(nav.currentBackStackEntry!!.arguments!!.getBoolean("fromInstallation"))
        assertFalse(nav.currentBackStack.value.any { it.destination.route == "welcome" })
    }
}
