/*
 * Runs ImagePickerViewModel against a LocalCatalogServer and Robolectric's DownloadManager shadow.
 * Each test points ReleaseFetcher.baseUrl at the server, starts a listing or a download, then
 * calls await to pump the main looper until the view model's state flows hold the result. setUp
 * empties the saved custom repositories, and tearDown clears baseUrl. Neither the prefs singleton
 * nor the fetcher's static URL then carries state from one test into the next.
 */
package app.container

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import app.telvolin.ReleaseFetcher
import app.telvolin.RepoEntry
import app.telvolin.TelvolinPrefs
import app.telvolin.getDeviceArch
import com.telvolin.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The rootfs catalogue and its downloads through ImagePickerViewModel. */
@RunWith(RobolectricTestRunner::class)
class RootfsCatalogTest {
    private val app = RuntimeEnvironment.getApplication()
    private val arch = getDeviceArch(app)
    /**
     * The shadow lets tests find enqueued requests by id and set their status and byte counts.
     */
    private val manager = shadowOf(app.getSystemService(DownloadManager::class.java))

    private fun entry(name: String, arch: String) =
        """{"name":"$name","architecture":"$arch","download_url":"https://localhost/images/$name.tar.xz","size_bytes":8000000}"""

    @Before
    fun setUp() = TelvolinPrefs.getInstance(app).saveCustomRepos(arrayListOf<Pair<String, String>>())

    @After
    fun tearDown() {
        ReleaseFetcher.baseUrl = null
    }

    // Runs the main looper, where the view model's results land, until cond holds.
    private fun await(cond: () -> Boolean) {
        // The deadline is 20 seconds, after which check throws "timed out" rather than hanging the
        // run.
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // idle runs the tasks posted to Robolectric's paused main looper. The sleep gives the
            // background fetches time to progress between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun listsTheDeviceImagesAndFollowsADownload() {
        // The catalogue has two entries for this device's architecture and one for "mips". The
        // assertion below expects only the first two to be listed.
        LocalCatalogServer(mapOf("/rootfs.json" to "[${entry("alpine", arch)},${entry("debian", arch)},${entry("other", "mips")}]")).use {
            ReleaseFetcher.baseUrl = it.base
            // A file of the same name already in Downloads is expected to make alpine show as
            // downloaded, with that file's Uri.
            val kept = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "alpine.tar.xz")
            kept.parentFile!!.mkdirs()
            kept.writeText("rootfs")
            val vm = ImagePickerViewModel(app)
            vm.refresh()
            // The test waits on statuses, not on state, because the assertions need the listing
            // and the download statuses both filled.
            await { vm.statuses.value.isNotEmpty() }
            val assets = (vm.state.value as RepoUiState.Success).assets
            assertEquals(listOf("alpine", "debian"), assets.map { a -> a.title })
            assertEquals(mapOf("alpine" to AssetDownloaded(Uri.fromFile(kept))), vm.statuses.value)

            // assets[1] is debian, the one with no file in Downloads.
            vm.download(assets[1])
            // results maps the asset title to the DownloadManager id returned when it was
            // enqueued.
            val request = shadowOf(manager.getRequest(vm.results["debian"] as Long))
            request.status = DownloadManager.STATUS_RUNNING
            request.bytesSoFar = 3_000_000
            request.totalSize = 8_000_000
            // Integer arithmetic gives 3,000,000 * 100 / 8,000,000 = 37, the expected percentage
            // with the .5 dropped.
            await { vm.statuses.value["debian"] == AssetDownloading(37) }
            request.status = DownloadManager.STATUS_SUCCESSFUL
            // After the request reports success, its polling job is expected to finish and leave
            // jobs.
            await { vm.jobs.isEmpty() }
            assertTrue(vm.statuses.value["debian"] is AssetDownloaded)
        }
    }

    @Test
    fun savedRepositoryIsLoaded() {
        LocalCatalogServer(mapOf("/mine.json" to "[${entry("arch", arch)}]")).use {
            // The official catalogue is missing on this server, which the listing outlives.
            ReleaseFetcher.baseUrl = it.base
            val vm = ImagePickerViewModel(app)
            vm.saveCustomRepos(listOf("Mine" to "${it.base}/mine.json"), emptySet())
            // The listing succeeds although /rootfs.json answers 404. One failing source does not
            // sink the listing while another yields entries.
            await { vm.state.value is RepoUiState.Success }
            assertEquals(listOf("Mine" to "${it.base}/mine.json"), TelvolinPrefs.getInstance(app).getCustomRepos())
            assertEquals(listOf("Mine"), (vm.state.value as RepoUiState.Success).assets.map { a -> a.source })
        }
    }

    @Test
    fun withNothingListedEveryFailureIsShown() {
        LocalCatalogServer(emptyMap()).use {
            ReleaseFetcher.baseUrl = it.base
            // Plain HTTP is refused before any connection.
            TelvolinPrefs.getInstance(app).saveCustomRepos(arrayListOf("Plain" to "http://localhost/rootfs.json"))
            val vm = ImagePickerViewModel(app)
            vm.refresh()
            await { vm.state.value is RepoUiState.Error }
            // With no source listing anything, the errors are joined by newlines, the custom
            // repository's first, each as "<source>: network error".
            assertEquals(RepoUiState.Error("Plain: network error\nTelvolin Official: network error"), vm.state.value)
        }
    }

    @Test
    fun aFailedDownloadShowsWhy() {
        val vm = ImagePickerViewModel(app)
        // No server is needed here, because download enqueues straight into the DownloadManager
        // shadow.
        vm.download(RepoEntry("void", "", arch, "https://localhost/void.tar.xz", 0, "", "", "Test"))
        shadowOf(manager.getRequest(vm.results["void"] as Long)).status = DownloadManager.STATUS_FAILED
        await { vm.jobs.isEmpty() }
        // Robolectric's DownloadManager gives reason 0, an unlisted code that the message carries.
        assertEquals(AssetDownloadFailed(app.getString(R.string.repo_dl_error_code, 0)), vm.statuses.value["void"])
    }
}
