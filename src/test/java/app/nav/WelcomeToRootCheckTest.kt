/*
 * Hosts WelcomeScreen in a two-route NavHost and checks that clicking the get_started text moves
 * the controller from "welcome" to "rootcheck". The rootcheck route draws nothing, since only the
 * destination's route is asserted. ComposeTree.settle runs before the click so the text is on
 * screen, and after it so the navigation has completed.
 */
package app.nav

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.ui.screen.WelcomeScreen
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
import com.telvolin.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WelcomeToRootCheckTest {
    @Test
    fun getStartedOpensTheRootCheck() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // lateinit because the controller is only created once the content first composes.
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            AppTheme {
                NavHost(nav, startDestination = "welcome") {
                    composable("welcome") { WelcomeScreen(NavActionLambda(nav, 1)) }
                    composable("rootcheck") {}
                }
            }
        }
        ComposeTree.settle()
        ComposeTree.click(activity, activity.getString(R.string.get_started))
        ComposeTree.settle()
        assertEquals("rootcheck", nav.currentDestination?.route)
    }
}
