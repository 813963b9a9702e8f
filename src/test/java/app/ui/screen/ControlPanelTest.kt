package app.ui.screen

import android.content.Intent
import app.telvolin.BackendStandIn
import app.telvolin.ContainerOsInfoManager
import app.telvolin.DS
import app.telvolin.TelvolinPrefs
import com.telvolin.app.ComposeTree
import com.telvolin.app.MainActivity
import com.telvolin.app.R
import com.topjohnwu.superuser.Shell
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Live stats and stop, on the Control panel tab that the panel shortcut opens. */
@RunWith(RobolectricTestRunner::class)
class ControlPanelTest {
    private val name = "panel-test"
    private val dir = File("/data/local/Telvolin/Containers/$name")
    private lateinit var backend: BackendStandIn
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = BackendStandIn()
        // No shell in the rootfs: run uses the host's sh.
        File(dir, "rootfs").mkdirs()
        File(dir, "container.config").writeText("name=$name\n")
        assertTrue(Shell.cmd("${DS.BINARY_PATH} --name=$name start").exec().isSuccess)
        TelvolinPrefs.getInstance(app).prefs.edit().clear().putBoolean("check_app_updates", false).putBoolean("setup_completed", true).commit()
    }

    @After
    fun tearDown() {
        ComposeTree.closeMain()
        Shell.cmd("${DS.BINARY_PATH} --name=$name stop", "rm -rf '${dir.path}'").exec()
        backend.remove()
        TelvolinPrefs.getInstance(app).prefs.edit().clear().commit()
        ContainerOsInfoManager.osInfoMap.remove(name)
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ComposeTree.settle(1)
        }
    }

    @Test
    fun panelShowsLiveStatsAndItsStopButtonAndAFailedStopInItsSnackbar() {
        // The panel shortcut opens the Control panel tab; the card comes once the list holds the container.
        val activity = ComposeTree.startMain(Intent(app, MainActivity::class.java).setAction("com.telvolin.app.action.SHORTCUT_PANEL"))
        waitFor { activity.getString(R.string.stop) in ComposeTree.texts(activity, layoutPass = true) }
        // RAM in use, read inside the container by the poller.
        waitFor { ComposeTree.texts(activity, layoutPass = true).any { it.endsWith(" MB") } }
        // Stopped behind the panel's back: the backend refuses the panel's stop.
        assertTrue(Shell.cmd("${DS.BINARY_PATH} --name=$name stop").exec().isSuccess)
        ComposeTree.click(activity, activity.getString(R.string.stop))
        waitFor { activity.getString(R.string.failed_to_action, name, "stop") in ComposeTree.texts(activity, layoutPass = true) }
    }
}
