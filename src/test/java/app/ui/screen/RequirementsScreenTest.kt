/*
 * Starts MainActivity with setup already done, sends it to the requirements route, then checks
 * where the check button and the kernel section sit using their semantics bounds. It then expands
 * the kernel section and copies its text. ComposeTree does the starting, settling, node lookup and
 * clicking. closeMain runs after each test to pair with the startMain call.
 */
package app.ui.screen

import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.telvolin.KernelRequirements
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

/** "Check requirements" keeps a button's size under the kernel section, which opens on tap and copies its options. */
@RunWith(RobolectricTestRunner::class)
class RequirementsScreenTest {
    @After
    fun closeMain() = ComposeTree.closeMain()

    @Test
    fun checkButtonLeavesTheSectionVisibleWhichExpandsAndCopies() {
        val app = RuntimeEnvironment.getApplication()
        // clear() removes prefs that other tests left in the shared TelvolinPrefs singleton.
        // setup_completed true goes past the first-run pages, update checks are turned off, and
        // commit writes synchronously before the activity reads the prefs.
        TelvolinPrefs.getInstance(app).prefs.edit().clear().putBoolean("check_app_updates", false).putBoolean("setup_completed", true).commit()
        val activity = ComposeTree.startMain(Intent(app, MainActivity::class.java))
        // Setting pendingRoute navigates without tapping through the UI, and settle then lets the
        // navigation and layout run.
        activity.pendingRoute.value = "requirements"
        ComposeTree.settle(10)

        // Matches a node only when one of its own Text entries equals the string exactly; its
        // children's texts are not checked.
        fun SemanticsNode.has(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        val nodes = ComposeTree.windowNodes(layoutPass = true)
        // The button is the last clickable node in the list whose subtree, walked by
        // ComposeTree.walk, holds the label.
        val button = nodes.last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && ComposeTree.walk(n).any { it.has(activity.getString(R.string.check_requirements)) } }.boundsInWindow
        val section = nodes.first { it.has(activity.getString(R.string.kernel)) }.boundsInWindow
        val height = activity.window.decorView.height
        // Uses integer division. Worked case: in an 800 px tall window the button must be under
        // 200 px high and end at 800 or above.
        assertTrue("$button in $height", button.height < height / 4 && button.bottom <= height)
        // The section's bottom must not pass the button's top, so the section stays visible above
        // the button.
        assertTrue("$section above $button", section.bottom <= button.top)

        // The requirements text is not shown until the kernel section is expanded.
        assertFalse(KernelRequirements.text in ComposeTree.texts(activity))
        ComposeTree.click(activity, activity.getString(R.string.kernel))
        assertTrue(ComposeTree.texts(activity).toString(), KernelRequirements.text in ComposeTree.texts(activity))

        ComposeTree.click(activity, activity.getString(R.string.copy))
        // The !! makes the test fail with an exception if there is no clipboard service or no
        // primary clip.
        val clip = activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(KernelRequirements.text, clip.getItemAt(0).text.toString())
        // After copying, a confirmation text must appear on screen.
        assertTrue(activity.getString(R.string.kernel_requirements_copied) in ComposeTree.texts(activity))
    }
}
