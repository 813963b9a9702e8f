/*
 * Runs MainActivity's Containers tab end to end against BackendStandIn and a container directory
 * that setUp writes under the app's containers root. open() starts the activity, marks root as
 * granted, switches to the tab and waits for the card. Every step then finds semantics nodes by
 * label across all windows and invokes their actions directly, and await pumps snapshots, the main
 * looper and a layout pass until a condition holds. The layoutPass field decides whether nodes(),
 * texts() and button() see the tree as laid out; only the catalogue test turns it on.
 */
package app.ui.screen

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.app.DownloadManager
import androidx.lifecycle.ViewModelProvider
import app.container.ContainerRepository
import app.container.ContainerViewModel
import app.ui.component.RootfsRepoSheetContent2
import app.container.AssetDownloaded
import app.container.ImagePickerViewModel
import app.container.RepoUiState
import app.container.LocalCatalogServer
import app.telvolin.AppState
import app.telvolin.RootPermissionState
import app.telvolin.ReleaseFetcher
import app.telvolin.TelvolinPrefs
import app.telvolin.getDeviceArch
import app.telvolin.BackendStandIn
import app.telvolin.DS
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
import com.telvolin.app.MainActivity
import com.telvolin.app.R
import com.topjohnwu.superuser.Shell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/** The containers tab of MainActivity, with the CLI stand-in and a container made here. */
@RunWith(RobolectricTestRunner::class)
class ContainersScreenTest {
    private val name = "cs-c-test"
    private val dir = File("/data/local/Telvolin/Containers/$name")
    /**
     * Only runningContainersAreListedFirst creates this directory, but tearDown deletes it after
     * every test.
     */
    private val other = File("/data/local/Telvolin/Containers/cs-a-test")
    private lateinit var backend: BackendStandIn
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var vm: ContainerViewModel
    /**
     * Each test gets a new instance, so this is false again at the start of every test.
     */
    private var layoutPass = false
    /**
     * The app's shared preferences, fetched once when the test instance is built.
     */
    private val prefs = TelvolinPrefs.getInstance(RuntimeEnvironment.getApplication()).prefs

    @Before
    fun setUp() {
        backend = BackendStandIn()
        File(dir, "rootfs/etc").mkdirs()
        File(dir, "rootfs/etc/hostname").writeText("$name\n")
        File(dir, "container.config").writeText("name=$name\nhostname=$name\n")
        // Every test starts from cleared preferences with only these two flags set. commit()
        // writes them before the activity reads them.
        prefs.edit().clear().putBoolean("setup_completed", true).putBoolean("check_app_updates", false).commit()
    }

    // The app as it starts, on its Containers tab once the list shows the container.
    private fun open() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // ViewModelProvider is scoped to the activity, so this is the same ContainerViewModel the
        // screens use, and tests can read its state directly.
        vm = ViewModelProvider(activity)[ContainerViewModel::class.java]
        // Root is granted on this machine; the start-up root check is not what these tests are about.
        ViewModelProvider(activity)[ContainerRepository::class.java].rootPermission.value = RootPermissionState.Granted
        await { AppState.initialized && s(R.string.containers) in texts() }
        click(s(R.string.containers)) // the tab
        // shown() rather than texts(), so the card has to be laid out with a size and not merely
        // present in the tree.
        await { name in shown() }
    }

    @After
    fun tearDown() {
        // Stops and deletes before the activity is destroyed. The rm covers both directories
        // whether or not the second was ever made.
        Shell.cmd("${DS.BINARY_PATH} --name=$name stop", "rm -rf '${dir.path}' '${other.path}'").exec()
        // Ended, and what its background work posts to the main thread run, so that nothing is left
        // waiting there when the next test starts on a fresh looper.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        // Six rounds of a 200 ms sleep and a settle.
        repeat(6) { Thread.sleep(200); ComposeTree.settle(1) }
        backend.remove()
    }

    // Every window's semantics nodes: the activity, its dialogs and sheets.
    private fun nodes(): List<SemanticsNode> = ComposeTree.windowNodes(layoutPass)

    /**
     * Visible texts plus content descriptions, so icon buttons can be found by their description.
     */
    private fun SemanticsNode.labels() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /**
     * Without layoutPass this includes nodes that were never measured, such as lazy-list items
     * kept for reuse.
     */
    private fun texts() = nodes().flatMap { it.labels() }

    // The texts laid out: a lazy list keeps a removed item's node for reuse, with no size.
    private fun shown() = ComposeTree.windowNodes(layoutPass = true).filter { n -> !n.boundsInRoot.isEmpty }.flatMap { n -> n.labels() }

    /**
     * True when this node or any node below it carries the label.
     */
    private fun SemanticsNode.shows(text: String): Boolean = text in labels() || children.any { it.shows(text) }

    // The last clickable node (the topmost window's) showing text itself or below it; with layout
    // passes, a lazy list's items kept for reuse have no size.
    private fun button(text: String) = nodes().last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && (!layoutPass || !n.boundsInRoot.isEmpty) && n.shows(text) }

    /**
     * A node counts as enabled when it lacks the Disabled property.
     */
    private fun enabled(text: String) = SemanticsProperties.Disabled !in button(text).config

    private fun click(text: String) {
        // Invokes the click action directly, with no touch event, then settles twice.
        button(text).config[SemanticsActions.OnClick].action!!.invoke()
        ComposeTree.settle(2)
    }

    private fun type(value: String) {
        // The last text field in tree order gets the value, which replaces its content.
        nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        ComposeTree.settle(1)
    }

    private fun typeInto(label: String, value: String) {
        // Like type(), but limited to fields whose subtree shows the label.
        nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null && it.shows(label) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        ComposeTree.settle(1)
    }

    private fun await(cond: () -> Boolean) {
        // 30 s deadline. The check throws IllegalStateException with every current text.
        val end = System.currentTimeMillis() + 30_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out: ${texts()}" }
            // Makes state written on other threads visible to composition before the looper runs
            // its queued work.
            androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric draws nothing: a pager's page and a lazy list's changed items come in by a layout pass.
            ComposeTree.windowNodes(layoutPass = true)
            ComposeTree.settle(1)
        }
    }

    private fun s(id: Int, vararg args: Any) = activity.getString(id, *args)

    private fun config() = File(dir, "container.config").readText()

    /**
     * single() requires the pid command to print exactly one line.
     */
    private fun pid() = Shell.cmd("${DS.BINARY_PATH} --name=$name pid").exec().out.single()

    @Test
    fun startsRestartsAndStopsAContainerFromItsCardWithItsLiveLog() {
        open()
        click(name) // a stopped card expands; the top bar names no log
        assertFalse(s(R.string.logs_title, name) in texts())
        click(s(R.string.btn_start))
        // Needs both the success snackbar and the card's running status, laid out.
        await { s(R.string.action_successful, name, "start") in texts() && s(R.string.container_running) in shown() }
        // The start's live log is the CLI's own output (ContainerManager.startContainer).
        val started = vm.statsByContainer[name]!!.map { it.second }
        assertEquals("Starting container '$name'" to "Container '$name' started (pid ${pid()})", started.first() to started.last())

        // The running card offers Restart, which streams into a new live log.
        val pid = pid()
        click(s(R.string.restart))
        await { s(R.string.action_successful, name, "restart") in texts() && pid() != pid }
        assertTrue("Container '$name' started (pid ${pid()})" in vm.statsByContainer[name]!!.map { it.second })

        click("Logs") // the dialog and the top bar name it
        // Two occurrences: the log dialog's title and the top bar.
        assertEquals(2, texts().count { it == s(R.string.logs_title, name) })
        // Stop streams its output into the open log; the saved log ends with the exit code.
        click(s(R.string.btn_stop))
        await { s(R.string.container_stopped) in shown() && "Container '$name' stopped" in texts() }
        // The saved log is read back from preferences, not from the screen.
        assertEquals("Command executed (exit code: 0)", savedContainerLog(TelvolinPrefs.getInstance(activity), name).last().second)
    }

    @Test
    fun clearEmptiesTheOpenLog() {
        // Stored before the activity starts, so the log dialog opens with this entry.
        prefs.edit().putString("container_log_$name", "1:an earlier start").commit()
        open()
        click("Logs")
        assertTrue("an earlier start" in texts())
        click(s(R.string.clear_logs))
        // shown() rather than texts(), because the lazy list keeps the removed row's node, with no
        // size.
        assertFalse("an earlier start" in shown())
        assertFalse(enabled(s(R.string.clear_logs)))
        // Clearing also removes the stored key, not just the text on screen.
        assertFalse(prefs.contains("container_log_$name"))
    }

    @Test
    fun editOpensTheContainersForm() {
        open()
        click(name)
        click(s(R.string.btn_edit))
        await { s(R.string.edit_container_title, name) in shown() }
    }

    @Test
    fun runningContainersAreListedFirst() {
        File(other, "rootfs").mkdirs()
        File(other, "container.config").writeText("name=cs-a-test\n")
        // This container is started before the app opens, while the other one stays stopped. The
        // card order is then checked against the alphabetical order, where cs-a-test would come
        // first.
        assertTrue(Shell.cmd("${DS.BINARY_PATH} --name=$name start").exec().isSuccess)
        open()
        await { "cs-a-test" in shown() }
        assertTrue(shown().indexOf(name) < shown().indexOf("cs-a-test"))
    }

    @Test
    fun aFailingStartShowsItsSnackbarAndOutput() {
        // Without its rootfs the container fails to start, which exercises the failure snackbar
        // and the output dialog.
        File(dir, "rootfs").deleteRecursively()
        open()
        click(name)
        click(s(R.string.btn_start))
        await { s(R.string.failed_to_action, name, "start") in texts() && s(R.string.operation_output) in texts() }
        // Only the start of the output line is checked.
        assertTrue(texts().toString(), texts().any { it.startsWith("telvolin: rootfs not found") })
    }

    @Test
    fun uninstallNeedsTheExactName() {
        open()
        click(name)
        click(s(R.string.btn_uninstall))
        // The uppercase name differs, so the match is case-sensitive and Uninstall stays disabled.
        type(name.uppercase())
        assertFalse(enabled(s(R.string.btn_uninstall)))
        type(name)
        click(s(R.string.btn_uninstall))
        await { !dir.exists() && name !in texts() }
    }

    @Test
    fun migratesToASparseImageThenResizesIt() {
        open()
        click(name)
        click(s(R.string.btn_migrate))
        // 3, 513 and an empty field each leave Continue disabled. 4 is then accepted.
        for (bad in listOf("3", "513", "")) {
            type(bad)
            assertFalse(bad, enabled(s(R.string.continue_button)))
        }
        type("4")
        click(s(R.string.continue_button))
        await { vm.containers.single { it.name == name }.sparseImageSizeGb == 4 }
        val image = File(dir, "rootfs.img")
        // 4 shl 30 = 4294967296 bytes, the file's apparent length, so the image is exactly the 4
        // GB that was typed.
        assertEquals(4L shl 30, image.length())
        assertFalse(File(dir, "rootfs").exists())

        click(name) // the card folds when it opens a dialog
        click(s(R.string.btn_resize))
        type("4") // the size it has
        assertFalse(enabled(s(R.string.continue_button)))
        type("5")
        click(s(R.string.continue_button))
        await { vm.containers.single { it.name == name }.sparseImageSizeGb == 5 }
        // The config now marks the container as using a sparse image.
        assertTrue("use_sparse_image=1" in config())
        // 5 shl 30 = 5368709120 bytes, so the resize grew the file in place.
        assertEquals(5L shl 30, image.length())
    }

    @Test
    fun exportsTheRootfsIntoThePickedDocument() {
        open()
        val target = File.createTempFile("export", ".tar.gz")
        click(name)
        click(s(R.string.btn_export))
        val request = shadowOf(activity).nextStartedActivityForResult
        // The suggested file name is the container name, eight digits, an underscore, six digits
        // and .tar.gz.
        assertTrue(request.intent.getStringExtra(Intent.EXTRA_TITLE)!!.matches(Regex("${name}_\\d{8}_\\d{6}\\.tar\\.gz")))
        // Answers the document picker with a file URI to the temp file, as if the user had picked
        // it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        await { s(R.string.action_successful, name, "export") in texts() }
        // tar -tzf lists the gzip archive. Its entries start with "./", so the rootfs was archived
        // from inside its root.
        val listing = Shell.cmd("tar -tzf '${target.path}'").exec().out
        assertTrue(listing.toString(), "./etc/hostname" in listing)
        target.delete()
    }

    /** Names the picked documents as the document picker would. */
    class Documents : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun installTakesOnlyATarball() {
        open()
        // Registered under the c-test-docs authority that pick() builds its URIs with.
        Robolectric.setupContentProvider(Documents::class.java, "c-test-docs")
        // Each call clicks Install, takes the picker request it started and answers it with a
        // content URI naming the file.
        fun pick(file: String) {
            click(s(R.string.install))
            val request = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://c-test-docs/$file")))
        }
        pick("debian.zip")
        await { s(R.string.file_picker_error, "debian.zip") in texts() }
        // The zip is refused: there is an error and no new-container form.
        assertFalse(s(R.string.container_information) in texts())
        // The name step's focused field blinks its cursor without end: frames only as the clock moves, 100 ms apart.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100))
        pick("alpine.tar.xz") // the new-container flow opens on it
        await { s(R.string.container_information) in shown() }
    }

    /**
     * One catalogue entry in JSON with a name, an architecture, a local download URL and a size.
     */
    private fun entry(title: String, arch: String) =
        """{"name":"$title","architecture":"$arch","download_url":"https://localhost/images/$title.tar.xz","size_bytes":8000000}"""

    // The catalogue, its repositories and its search: the sheet's body, shown in the activity once the catalogue is loaded.
    @Test
    fun theCatalogueIsSearchedAndADownloadIsInstalled() {
        open()
        // alpine and debian get the device's own architecture, so they are listed, while mipsy's
        // mips is filtered out (checked below).
        val arch = getDeviceArch(activity)
        // With no custom repositories saved, only the catalogue served below is loaded.
        TelvolinPrefs.getInstance(activity).saveCustomRepos(arrayListOf<Pair<String, String>>())
        LocalCatalogServer(mapOf("/rootfs.json" to "[${entry("alpine", arch)},${entry("debian", arch)},${entry("mipsy", "mips")}]")).use {
            // Points the fetcher at the local server. use closes the server when the block ends,
            // and the URL is cleared after it.
            ReleaseFetcher.baseUrl = it.base
            // From here on, nodes() and button() see the laid-out tree.
            layoutPass = true
            val vm = ViewModelProvider(activity)[ImagePickerViewModel::class.java]
            var selected: String? = null
            vm.refresh()
            // The catalogue is loaded before the sheet's body is composed, so the screen never has
            // to wait on the fetch.
            await { vm.state.value is RepoUiState.Success }
            activity.setContent { AppTheme { RootfsRepoSheetContent2(vm, activity, mutableStateOf(false)) { uri -> selected = uri }() } }
            await { "debian" in texts() }
            assertTrue("alpine" in texts())
            assertFalse("mipsy" in texts())
            // Searching for "deb" leaves debian and hides alpine.
            typeInto(s(R.string.rootfs_repo_search_hint), "deb")
            assertFalse("alpine" in shown())

            click(s(R.string.repo_banner_text))
            // The banner opens its URL as a new activity's data.
            assertEquals(s(R.string.repo_banner_url), shadowOf(activity).nextStartedActivity.dataString)

            click(s(R.string.repo_download))
            // vm.results holds the download id for debian. Its shadow request in DownloadManager
            // is marked successful, which should make Install appear.
            val request = shadowOf(shadowOf(activity.getSystemService(DownloadManager::class.java)).getRequest(vm.results["debian"] as Long))
            request.status = DownloadManager.STATUS_SUCCESSFUL
            await { s(R.string.install) in texts() }
            click(s(R.string.install))
            // Install passes the finished download's URI to the sheet's selection callback.
            assertEquals((vm.statuses.value["debian"] as AssetDownloaded).uri.toString(), selected)
        }
        ReleaseFetcher.baseUrl = null
    }

    @Test
    fun aCustomRepositoryNeedsANameAndANewHttpsUrl() {
        open()
        // An existing repository, so the third add below can reuse its URL.
        TelvolinPrefs.getInstance(activity).saveCustomRepos(arrayListOf("Old" to "https://localhost/old.json"))
        click(s(R.string.repo_fab_label))
        click(s(R.string.repo_manage))
        fun add(name: String, url: String) {
            typeInto(s(R.string.repo_custom_name), name)
            typeInto(s(R.string.repo_custom_url), url)
            click(s(R.string.repo_custom_add))
        }
        // An empty name is refused.
        add("", "https://localhost/new.json")
        assertTrue(s(R.string.repo_custom_name_empty) in texts())
        // A plain http URL is refused.
        add("New", "http://localhost/new.json")
        assertTrue(s(R.string.repo_custom_url_invalid) in texts())
        // A URL already saved under another name is refused.
        add("Again", "https://localhost/old.json")
        assertTrue(s(R.string.repo_custom_url_invalid) in texts())
        add("New", "https://localhost/new.json")
        click(s(R.string.repo_save))
        // The refused attempts leave nothing behind, and the new repository is saved after the
        // existing one.
        assertEquals(listOf("Old" to "https://localhost/old.json", "New" to "https://localhost/new.json"), TelvolinPrefs.getInstance(activity).getCustomRepos())
    }
}
