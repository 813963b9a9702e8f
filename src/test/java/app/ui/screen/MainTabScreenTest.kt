/*
 * Tests MainTabScreen, hosted in a plain ComponentActivity, together with the ContainerRepository
 * and ContainerViewModel it is given. The tests cover tab switching and back handling, the
 * settings callback, the refresh coroutine, the update notice and the Home cards. A container is
 * made visible to a scan by writing container.config under dir, which tearDown deletes. Update
 * checks are off unless a test turns them on, and the release URL a test swaps in is restored in a
 * finally block.
 */
package app.ui.screen

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.container.ContainerRepository
import app.container.ContainerViewModel
import app.container.LocalCatalogServer
import app.telvolin.BackendStandIn
import app.telvolin.Idle
import app.telvolin.RootPermissionState
import app.telvolin.TelvolinPrefs
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
import com.telvolin.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The tab shell and the Home tab, through MainTabScreen. */
@RunWith(RobolectricTestRunner::class)
class MainTabScreenTest {
    /**
     * The Robolectric application, shared by the repositories, view models and string lookups.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Update checks are switched off as each test instance is built, before any repository is
     * made.
     */
    private val prefs = TelvolinPrefs.getInstance(app).prefs.apply { edit().putBoolean("check_app_updates", false).commit() }
    /**
     * The scanned test container's folder. Its config holds only name=home-tab-test.
     */
    private val dir = File("/data/local/Telvolin/Containers/home-tab-test")

    @After
    fun tearDown() {
        dir.deleteRecursively()
    }

    /**
     * MainTabScreen receives the given repository and view model, and only its settings callback
     * is set.
     */
    private fun show(repo: ContainerRepository, vm: ContainerViewModel, onSettings: () -> Unit = {}): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { MainTabScreen(repo, vm, onNavigateToSettings = onSettings) } }
        ComposeTree.settle()
        return activity
    }

    /**
     * A count of 2 means the title and the bottom bar both show the string; a count of 1 means
     * only the bar does.
     */
    private fun count(activity: ComponentActivity, id: Int) = ComposeTree.texts(activity).count { it == activity.getString(id) }

    @Test
    fun tabShellSwitchesTabsGoesBackHomeAndOpensSettings() {
        var settings = false
        val activity = show(ContainerRepository(app), ContainerViewModel(app), onSettings = { settings = true })
        // Title and bottom bar both name the current tab.
        assertEquals(2, count(activity, R.string.home))
        assertEquals(1, count(activity, R.string.control_panel))
        ComposeTree.click(activity, activity.getString(R.string.control_panel))
        assertEquals(2, count(activity, R.string.control_panel))
        // Back from another tab goes to Home rather than closing the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        ComposeTree.settle()
        assertEquals(2, count(activity, R.string.home))
        // The settings icon is found by its content description, then clicked through its nearest
        // clickable ancestor.
        ComposeTree.nodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(activity.getString(R.string.settings)) == true }
            .let { n -> generateSequence(n) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(settings)
    }

    @Test
    fun refreshChecksRootAndTheBackendThenReloadsTheList() {
        // Removed in finally, even when an assertion fails.
        val backend = BackendStandIn()
        try {
            dir.mkdirs()
            File(dir, "container.config").writeText("name=home-tab-test\n")
            val repo = ContainerRepository(app)
            val vm = ContainerViewModel(app)
            // Invokes the coroutine in the runBlocking scope and waits for it. Afterwards root is
            // known, the status has left Idle, backend_status is saved and the scan has found the
            // test container.
            runBlocking { HomeNavigationCoroutine(repo, app, vm, this)() }
            assertTrue(repo.isRootAvailable)
            assertFalse(repo.statusState.value is Idle)
            assertTrue(prefs.contains("backend_status"))
            assertTrue(vm.containers.any { it.name == "home-tab-test" })
        } finally {
            backend.remove()
        }
    }

    @Test
    fun updateNoticeOpensTheReleasePageAndObeysTheSetting() {
        val url = "https://example.invalid/releases/v9.9.9"
        // The served JSON has tag v9.9.9, and the notice expects 9.9.9 without the v.
        LocalCatalogServer(mapOf("/latest" to """{"tag_name":"v9.9.9","html_url":"$url"}""")).use { server ->
            val previous = ContainerRepository.RELEASES_URL
            // RELEASES_URL is shared state, so the previous value is restored in finally.
            ContainerRepository.RELEASES_URL = "${server.base}/latest"
            try {
                // off is built while update checks are still off, so its updateInfo stays null;
                // repo is built after they are turned on.
                val off = ContainerRepository(app)
                prefs.edit().putBoolean("check_app_updates", true).commit()
                val repo = ContainerRepository(app)
                val notice = app.getString(R.string.app_update_message, "9.9.9")
                val end = System.currentTimeMillis() + 20_000
                // Polls up to 20 s for the release check to fill updateInfo.
                while (repo.updateInfo.value == null && System.currentTimeMillis() < end) ComposeTree.settle(1)
                val activity = show(repo, ContainerViewModel(app))
                assertEquals(null, off.updateInfo.value)
                // Clicking the notice starts an ACTION_VIEW intent for the release's html_url.
                ComposeTree.click(activity, notice)
                val started = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, started.action)
                assertEquals(url, started.dataString)
            } finally {
                ContainerRepository.RELEASES_URL = previous
            }
        }
    }

    @Test
    fun countCardsShowTheLiveListAndSwitchTabs() {
        dir.mkdirs()
        File(dir, "container.config").writeText("name=home-tab-test\n")
        // Root is marked as granted from the start instead of being checked.
        val repo = ContainerRepository(app).apply { rootPermission.value = RootPermissionState.Granted }
        val vm = ContainerViewModel(app)
        val activity = show(repo, vm)
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 s for the scan to list the test container.
        while (vm.containers.none { it.name == "home-tab-test" } && System.currentTimeMillis() < end) ComposeTree.settle(1)
        val texts = ComposeTree.texts(activity)
        // The count card shows the live list's size.
        assertTrue(texts.toString(), vm.containers.size.toString() in texts)
        // Clicking the Running card switches to the control panel tab.
        ComposeTree.click(activity, activity.getString(R.string.running))
        assertEquals(2, count(activity, R.string.control_panel))
    }

    @Test
    fun countsFallBackToTheSavedOnesWhileTheListIsEmpty() {
        // Saved counts of 7 containers and 2 running.
        prefs.edit().putInt("container_count", 7).putInt("running_count", 2).commit()
        val vm = ContainerViewModel(app)
        // The first scan has not come back yet.
        assertTrue(vm.containers.isEmpty())
        // Until the first scan returns, the counts come from the saved values.
        assertEquals(7, vm.containerCount.value)
        assertEquals(2, vm.runningCount.value)
        // Let the first scan finish inside this test.
        while (vm.isScanning.value) ComposeTree.settle(1)
    }

    @Test
    fun systemInfoCardShowsKernelAndroidAndAbis() {
        val activity = show(ContainerRepository(app), ContainerViewModel(app))
        val texts = ComposeTree.texts(activity)
        assertTrue(texts.toString(), activity.getString(R.string.kernel) in texts)
        assertTrue(texts.any { it.endsWith("(35)") })
        // The ABIs appear as one text, joined by ", ".
        assertTrue(android.os.Build.SUPPORTED_ABIS.joinToString(", ") in texts)
        assertTrue(activity.getString(R.string.help_card_title) in texts)
        // The Home tab does not show an Install action.
        assertFalse(activity.getString(R.string.install) in texts)
    }
}
