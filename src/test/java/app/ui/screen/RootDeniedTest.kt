/*
 * Shadows the root shell's isAppGrantedRoot to return false, so the app finds no root. From a
 * fresh start, the test taps get started and then runs the root check. Once the denial description
 * shows, it checks where Skip and the check button sit in window coordinates, and that Skip
 * records root_skipped. instrumentedPackages makes Robolectric instrument the superuser library,
 * so the shadow takes effect.
 */
package app.ui.screen

import android.content.Intent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.telvolin.TelvolinPrefs
import com.telvolin.app.ComposeTree
import com.telvolin.app.MainActivity
import com.telvolin.app.R
import com.topjohnwu.superuser.Shell
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** A device whose su grants no root: the root shell's `id` check fails. */
@Implements(Shell::class)
class ShadowShellWithoutRoot {
    companion object {
        @JvmStatic @Implementation fun isAppGrantedRoot(): Boolean = false
    }
}

/** Root denied, the banner offers Skip above a "Check root access" the user can still tap. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowShellWithoutRoot::class], instrumentedPackages = ["com.topjohnwu.superuser"])
class RootDeniedTest {
    @After
    fun closeMain() = ComposeTree.closeMain()

    @Test
    fun deniedRootShowsSkipAboveTheCheckButtonBothInTheWindow() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = TelvolinPrefs.getInstance(app).prefs
        // clear() also removes any setup_completed flag, so the app starts from the page that
        // holds get_started.
        prefs.edit().clear().putBoolean("check_app_updates", false).commit()
        val activity = ComposeTree.startMain(Intent(app, MainActivity::class.java))
        ComposeTree.settle()
        fun SemanticsNode.has(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        // Returns the last clickable node in the laid-out list whose subtree holds the text.
        fun button(text: String) = ComposeTree.windowNodes(layoutPass = true)
            .last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && ComposeTree.walk(n).any { it.has(text) } }
        // Invokes the OnClick semantics action directly instead of sending a touch, then settles.
        fun tap(text: String) { button(text).config[SemanticsActions.OnClick].action!!.invoke(); ComposeTree.settle() }
        tap(activity.getString(R.string.get_started))

        val check = activity.getString(R.string.check_root_access)
        val skip = activity.getString(R.string.skip)
        // Skip is not offered before the check has run.
        assertFalse(skip in ComposeTree.texts(activity))
        tap(check)
        val description = activity.getString(R.string.root_access_not_available_description)
        // Polls up to 50 times, 100 ms apart (about 5 s), settling one frame after each sleep
        // until the description appears. The loop never fails by itself; the lookups after it do.
        repeat(50) { if (description !in ComposeTree.texts(activity)) { Thread.sleep(100); ComposeTree.settle(1) } }
        ComposeTree.settle()

        // Builds the window rectangle from the decor view's size, in the same coordinates as
        // boundsInWindow.
        val window = Rect(0f, 0f, activity.window.decorView.width.toFloat(), activity.window.decorView.height.toFloat())
        val checkBounds = button(check).boundsInWindow
        val skipBounds = button(skip).boundsInWindow
        val descriptionBounds = ComposeTree.windowNodes(layoutPass = true).first { it.has(description) }.boundsInWindow
        // Skip stands above the button; both have a width and lie in the window, under the description.
        assertTrue("$checkBounds $skipBounds in $window", checkBounds.width > window.width / 2 && skipBounds.width > window.width / 2)
        // Screen y grows downward, so Skip's bottom at or above the check button's top places Skip
        // higher on screen.
        assertTrue("$checkBounds $skipBounds in $window", checkBounds.bottom <= window.bottom && checkBounds.right <= window.right && skipBounds.bottom <= checkBounds.top)
        assertTrue("$descriptionBounds above $skipBounds", descriptionBounds.bottom <= skipBounds.top)
        // The Disabled property is absent, so the check button stays tappable after the denial.
        assertTrue(button(check).config.getOrNull(SemanticsProperties.Disabled) == null)

        tap(skip)
        // Tapping Skip writes root_skipped to the same prefs instance.
        assertTrue(prefs.getBoolean("root_skipped", false))
    }
}
