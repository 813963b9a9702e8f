package app.ui.component

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.telvolin.RootPermissionState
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

@RunWith(RobolectricTestRunner::class)
class RootCheckRouteTest {
    @Test
    fun aDeniedRootIsCheckedAgainThroughTheRootShellThenContinueOpensInstallation() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val prefs = TelvolinPrefs.getInstance(activity)
        val rootState = mutableStateOf<RootPermissionState?>(RootPermissionState.Denied)
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            AppTheme {
                NavHost(nav, startDestination = "rootcheck") {
                    composable("rootcheck") { NavigationContent(rootState, prefs, nav)(this, it) }
                    composable("installation") {}
                }
            }
        }
        ComposeTree.settle()
        assertTrue(activity.getString(R.string.root_access_not_available_description) in ComposeTree.texts(activity))

        // The check runs `id` through the root shell stand-in on this machine, off the main thread.
        ComposeTree.click(activity, activity.getString(R.string.check_root_access))
        val continueText = activity.getString(R.string.continue_button)
        repeat(50) { if (continueText !in ComposeTree.texts(activity)) { Thread.sleep(100); ComposeTree.settle(1) } }
        assertEquals(RootPermissionState.Granted, rootState.value)
        assertTrue(prefs.prefs.getBoolean("root_checked", false))

        ComposeTree.click(activity, continueText)
        assertEquals("installation", nav.currentDestination?.route)
    }
}
