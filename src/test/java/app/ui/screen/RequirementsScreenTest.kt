package app.ui.screen

import android.content.ClipboardManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.container.ContainerRepository
import app.telvolin.KernelRequirements
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
import com.telvolin.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** B5: the kernel section opens on tap, and Copy puts the options on the clipboard with a snackbar. */
@RunWith(RobolectricTestRunner::class)
class RequirementsScreenTest {
    @Test
    fun sectionExpandsAndCopyPutsTheOptionsOnTheClipboard() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val repository = ContainerRepository(RuntimeEnvironment.getApplication())
        activity.setContent { AppTheme { RequirementsScreen(repository, onBack = {}) } }
        ComposeTree.settle()

        assertFalse(KernelRequirements.text in ComposeTree.texts(activity))
        ComposeTree.click(activity, activity.getString(R.string.kernel))
        assertTrue(ComposeTree.texts(activity).toString(), KernelRequirements.text in ComposeTree.texts(activity))

        ComposeTree.click(activity, activity.getString(R.string.copy))
        val clip = activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(KernelRequirements.text, clip.getItemAt(0).text.toString())
        assertTrue(activity.getString(R.string.kernel_requirements_copied) in ComposeTree.texts(activity))
    }
}
