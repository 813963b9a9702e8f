package app.ui.screen

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.container.ContainerRepository
import app.container.ContainerViewModel
import app.telvolin.BackendStandIn
import app.telvolin.ContainerOsInfoManager
import app.telvolin.DS
import app.telvolin.RootPermissionState
import app.telvolin.TelvolinPrefs
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
import com.telvolin.app.R
import com.topjohnwu.superuser.Shell
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** E1 live stats and E2 stop, on the Control panel tab of MainTabScreen. */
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
        TelvolinPrefs.getInstance(app).prefs.edit().putBoolean("check_app_updates", false).commit()
    }

    @After
    fun tearDown() {
        Shell.cmd("${DS.BINARY_PATH} --name=$name stop", "rm -rf '${dir.path}'").exec()
        backend.remove()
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
    fun panelShowsLiveStatsOfARunningContainerAndStopsIt() {
        val repo = ContainerRepository(app).apply { rootPermission.value = RootPermissionState.Granted }
        val vm = ContainerViewModel(app)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { MainTabScreen(repo, vm) } }
        ComposeTree.settle()
        waitFor { vm.containers.any { it.name == name && it.isRunning } }
        ComposeTree.click(activity, activity.getString(R.string.control_panel))
        // RAM in use, read inside the container by the poller.
        waitFor { ComposeTree.texts(activity).any { it.endsWith(" MB") } }
        ComposeTree.click(activity, name)
        waitFor { Shell.cmd("${DS.BINARY_PATH} --name=$name pid").exec().out.firstOrNull() == "NONE" }
    }
}
