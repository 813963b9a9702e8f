package app.ui.component

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.telvolin.AppState
import app.telvolin.TelvolinPrefs
import com.telvolin.app.ComposeTree
import com.telvolin.app.MainActivity
import com.telvolin.app.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RootCheckRouteTest {
    @Test
    fun rootIsCheckedThroughTheRootShellThenContinueOpensInstallation() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = TelvolinPrefs.getInstance(app).prefs
        prefs.edit().clear().putBoolean("check_app_updates", false).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val end = System.currentTimeMillis() + 30_000
        while (!AppState.initialized && System.currentTimeMillis() < end) ComposeTree.settle(1)
        ComposeTree.settle()
        fun tap(text: String) {
            ComposeTree.windowNodes(layoutPass = true).last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
                ComposeTree.walk(n).any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } }
                .config[SemanticsActions.OnClick].action!!.invoke()
            ComposeTree.settle()
        }
        tap(activity.getString(R.string.get_started))

        // The check runs `id` through the root shell stand-in on this machine, off the main thread.
        tap(activity.getString(R.string.check_root_access))
        val continueText = activity.getString(R.string.continue_button)
        repeat(50) { if (continueText !in ComposeTree.texts(activity)) { Thread.sleep(100); ComposeTree.settle(1) } }
        assertTrue(prefs.getBoolean("root_checked", false))

        tap(continueText)
        val texts = ComposeTree.windowNodes(layoutPass = true).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertFalse(texts.toString(), continueText in texts)
        assertTrue(texts.toString(), activity.getString(R.string.installing_telvolin) in texts)
    }
}
