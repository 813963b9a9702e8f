package app.container

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.telvolin.ReleaseFetcher
import app.telvolin.SettingsViewModel
import app.telvolin.TelvolinPrefs
import app.telvolin.getDeviceArch
import app.ui.component.RootfsRepoSheet
import com.telvolin.app.AppTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Opening the rootfs sheet also loads the managed, community and custom release catalogues. */
@RunWith(RobolectricTestRunner::class)
class ReleaseRefreshTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val prefs = TelvolinPrefs.getInstance(activity)

    private fun entry(name: String) =
        """[{"name":"$name","architecture":"${getDeviceArch(activity)}","download_url":"https://localhost/images/$name.tar.xz"}]"""

    @After
    fun tearDown() {
        ReleaseFetcher.baseUrl = null
        prefs.prefs.edit().remove(SettingsViewModel.KEY_CUSTOM_API_URL).commit()
        prefs.saveCustomRepos(arrayListOf<Pair<String, String>>())
    }

    // The custom server set in the settings has no catalogue, so its error is kept and the custom
    // releases come from the repositories saved in the repo manager instead.
    @Test
    fun theSheetLoadsTheReleaseCatalogues() {
        LocalCatalogServer(mapOf("/rootfs.json" to entry("alpine"), "/community.json" to entry("void"), "/mine.json" to entry("arch"))).use {
            ReleaseFetcher.baseUrl = it.base
            prefs.prefs.edit().putString(SettingsViewModel.KEY_CUSTOM_API_URL, "${it.base}/custom").commit()
            prefs.saveCustomRepos(arrayListOf("Mine" to "${it.base}/mine.json"))
            activity.setContent { AppTheme { RootfsRepoSheet({}, {}) } }
            val vm = ViewModelProvider(activity)[ImagePickerViewModel::class.java]
            // A refresh left from an earlier test in this JVM holds withJsonFetch until its fetches end.
            val end = System.currentTimeMillis() + 60_000
            while (vm.releases.value == ReleasesState()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val r = vm.releases.value
            assertEquals(listOf("alpine", "void", "arch"), listOf(r.managedReleases, r.communityReleases, r.customReleases).flatten().map { e -> e.title })
            assertEquals(listOf("Official Releases", "Community Releases", "Mine"), listOf(r.selectedManagedAsset!!, r.selectedCommunityAsset!!, r.customReleases[0]).map { e -> e.source })
            assertEquals("Custom Server: network error", r.error)
        }
    }
}
