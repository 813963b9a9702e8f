/*
 * Starts a container whose rootfs holds sh, cat and an /etc/passwd, and shows ContainerUsersCard
 * next to a SnackbarHost. It waits until ContainerRegistry.userCache has an entry for the
 * container. It then drives the dropdown through Compose semantics: it opens the menu from root,
 * picks alice and presses the terminal button. Last, it checks the chooser's command, the
 * clipboard and the snackbar text. tearDown stops and deletes the container and clears its cache
 * entry, so the next run reads the users again.
 */
package app.ui.component

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.telvolin.BackendStandIn
import app.telvolin.ContainerRegistry
import app.telvolin.DS
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
import com.topjohnwu.superuser.Shell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The details screen's users card, over a running container made through the CLI stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContainerUsersCardTest {
    private val name = "users-card-test"
    private val dir = File("/data/local/Telvolin/Containers/$name")
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn()
        val rootfs = File(dir, "rootfs")
        BackendStandIn.copyHostTools(rootfs, "sh", "cat")
        File(rootfs, "etc").mkdirs()
        // No root line: the card puts root first all the same; daemon (uid 1) is no login user.
        File(rootfs, "etc/passwd").writeText("daemon:x:1:1::/:/bin/false\nalice:x:1000:1000::/home/alice:/bin/sh\n")
        File(dir, "container.config").writeText("name=$name\n")
        assertTrue(Shell.cmd("${DS.BINARY_PATH} --name=$name start").exec().isSuccess)
    }

    @After
    fun tearDown() {
        Shell.cmd("${DS.BINARY_PATH} --name=$name stop", "rm -rf '${dir.path}'").exec()
        backend.remove()
        ContainerRegistry.userCache.remove(name)
    }

    // The semantics roots of every window, the dropdown's popup last.
    private fun windows(): List<List<SemanticsNode>> =
        ComposeTree.windowRoots().map { ComposeTree.walk(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Takes each node's editable text and plain text alike, so the field's value and the labels
     * can both be matched.
     */
    private fun List<SemanticsNode>.texts() = flatMap { n ->
        (n.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it) }.orEmpty() + n.config.getOrNull(SemanticsProperties.Text).orEmpty()).map { it.text }
    }

    private fun click(text: String) {
        // Looks in the last window, which is the popup while the menu is open, for the last
        // clickable node whose own text or a child's text matches. A label inside a clickable row
        // therefore resolves to the row.
        val node = windows().last().lastOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && (n.children + n).any { text in listOf(it).texts() } }
            ?: error("no $text in ${windows().map { it.texts() }}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.settle(2)
    }

    @Test
    fun pickedUserIsEnteredInTheTerminalAppAndItsLoginCommandCopied() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val snackbar = SnackbarHostState()
        activity.setContent { AppTheme { Column { ContainerUsersCard(containerTarget = name, containerId = 0, snackbarHostState = snackbar); SnackbarHost(snackbar) } } }
        val end = System.currentTimeMillis() + 20_000
        // Pumps the main looper for up to 20 seconds until the card's user load fills the cache;
        // on a timeout the asserts below fail.
        while (ContainerRegistry.userCache[name] == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        ComposeTree.settle(2)

        // The field shows root; opened, the menu lists root, then the users read from the container.
        click("root")
        // The popup is the last window, so its texts are exactly the menu entries.
        assertEquals(listOf("root", "alice"), windows().last().texts())
        click("alice")
        // windows().first() is the activity's own window, where the field now shows alice.
        assertTrue("alice" in windows().first().texts())

        click("Open terminal as this user")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent, whose EXTRA_TEXT is the login command.
        @Suppress("DEPRECATION")
        val command = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The check needs the su prefix, the name flag, the container name, enter and the user,
        // but not their exact order or quoting.
        assertTrue(command, command.startsWith("su -c ") && command.contains("--name=") && command.contains(name) && command.contains("enter") && command.contains("alice"))
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(command, clip.getItemAt(0).text.toString())
        assertTrue("Login command copied: $command" in windows().first().texts())
    }
}
