/*
 * Shows WelcomeScreen in a bare activity, checks that the containers card's title and description
 * reach the semantics texts, and checks that clicking Get started runs the callback.
 */
package app.ui.screen

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
import com.telvolin.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WelcomeScreenTest {
    @Test
    fun showsTheFeatureCardsAndGetStartedLeavesTheScreen() {
        var started = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { WelcomeScreen(onGetStarted = { started = true }) } }
        // Lets the first composition finish so that its texts are in the semantics tree before
        // they are read.
        ComposeTree.settle()

        val texts = ComposeTree.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.feat_containers_title) in texts)
        assertTrue(activity.getString(R.string.feat_containers_desc) in texts)
        ComposeTree.click(activity, activity.getString(R.string.get_started))
        // started changes only inside onGetStarted, so this shows the click reached it.
        assertTrue(started)
    }
}
