package app.ui.screen

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation.ContainerRouteLambda
import app.navigation.NavGraphSetup
import app.telvolin.BackendStandIn
import app.telvolin.RootPermissionState
import app.telvolin.TelvolinPrefs
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
import com.telvolin.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.io.File
import java.nio.file.Files

/** F1–F5: a picked tarball is named, configured, stored and installed through the nav host's routes. */
@RunWith(RobolectricTestRunner::class)
class NewContainerFlowTest {
    /** Serves the tarball made in the test under its display name, as the document picker would. */
    class Picker : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("alpine.tar.gz")) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(tarball, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    companion object { lateinit var tarball: File }

    @Test
    fun aPickedTarballIsNamedConfiguredStoredAndInstalled() {
        val name = "f-flow-test"
        val dir = File("/data/local/Telvolin/Containers/$name")
        val src = Files.createTempDirectory("rootfs").toFile()
        File(src, "etc").mkdirs()
        File(src, "etc/os-release").writeText("ID=flow\n")
        tarball = File(src.parentFile, "${src.name}.tar.gz")
        assertEquals(0, ProcessBuilder("tar", "-czf", tarball.path, "-C", src.path, ".").start().waitFor())
        Robolectric.setupContentProvider(Picker::class.java, "f-test-picker")
        val backend = BackendStandIn()
        // The focused name field's cursor and the progress indicators animate without end: frames
        // only as the clock moves, 100 ms apart.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100))
        try {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            lateinit var nav: NavHostController
            activity.setContent {
                nav = rememberNavController()
                val prefs = TelvolinPrefs.getInstance(activity)
                val rootCheck = remember { mutableStateOf<RootPermissionState?>(null) }
                val tab = remember { mutableStateOf<Destination?>(null) }
                AppTheme { NavHost(nav, "welcome", builder = NavGraphSetup(nav, rootCheck, prefs, viewModel(), viewModel(), tab)) }
            }
            ComposeTree.settle()
            fun s(id: Int) = activity.getString(id)
            fun texts() = ComposeTree.texts(activity)
            fun await(cond: () -> Boolean) {
                val end = System.currentTimeMillis() + 60_000
                while (!cond()) {
                    check(System.currentTimeMillis() < end) { "timed out: ${texts()}" }
                    shadowOf(Looper.getMainLooper()).idle()
                    ComposeTree.settle(1)
                }
            }

            // F1: the containers tab hands the picked document to the name step.
            ContainerRouteLambda(nav, 0)(Uri.parse("content://f-test-picker/alpine.tar.gz"))
            ComposeTree.settle()
            ComposeTree.nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(name))
            ComposeTree.settle()
            ComposeTree.click(activity, s(R.string.next_configuration))
            assertEquals("container_config", nav.currentDestination?.route)

            // F2: the options as they come; Save goes on to storage.
            ComposeTree.click(activity, s(R.string.next_storage))
            assertEquals("sparse_image_config", nav.currentDestination?.route)

            // F3: the default folder is probed and its free space shown; a plain directory is chosen.
            await { texts().any { it.endsWith(" GB free") } }
            ComposeTree.click(activity, s(R.string.sparse_image_enable))
            ComposeTree.click(activity, s(R.string.next_summary))
            assertEquals("installation_summary", nav.currentDestination?.route)

            // F4: the summary names the tarball and the container; Install starts F5.
            await { "alpine.tar.gz" in texts() }
            assertTrue(texts().toString(), name in texts() && s(R.string.sparse_image_no) in texts())
            ComposeTree.click(activity, s(R.string.install_container))
            assertEquals("installation_progress", nav.currentDestination?.route)

            await { s(R.string.installation_complete) in texts() }
            assertEquals("ID=flow\n", File(dir, "rootfs/etc/os-release").readText())
            assertTrue(File(dir, "container.config").readLines().contains("name=$name"))
        } finally {
            backend.remove()
            dir.deleteRecursively()
            src.deleteRecursively()
            tarball.delete()
        }
    }
}
