package app.ui.screen

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.telvolin.AppState
import app.telvolin.BackendStandIn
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.io.File
import java.nio.file.Files

/** From MainActivity's containers tab, a picked tarball is named, configured, stored and installed. */
@RunWith(RobolectricTestRunner::class)
class NewContainerFlowTest {
    @After
    fun closeMain() = ComposeTree.closeMain()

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
        // The default storage folder, probed for its free space.
        dir.parentFile!!.mkdirs()
        val src = Files.createTempDirectory("rootfs").toFile()
        File(src, "etc").mkdirs()
        File(src, "etc/os-release").writeText("ID=flow\n")
        tarball = File(src.parentFile, "${src.name}.tar.gz")
        assertEquals(0, ProcessBuilder("tar", "-czf", tarball.path, "-C", src.path, ".").start().waitFor())
        Robolectric.setupContentProvider(Picker::class.java, "f-test-picker")
        val app = RuntimeEnvironment.getApplication()
        TelvolinPrefs.getInstance(app).prefs.edit().clear().putBoolean("check_app_updates", false).putBoolean("setup_completed", true).commit()
        val backend = BackendStandIn()
        try {
            // The app as it starts: MainActivity on its containers tab.
            val intent = Intent(app, MainActivity::class.java).setAction("com.telvolin.app.action.SHORTCUT_CONTAINERS")
            val activity = ComposeTree.startMain(intent)
            fun s(id: Int) = activity.getString(id)
            fun texts() = ComposeTree.texts(activity)
            fun await(cond: () -> Boolean) {
                val end = System.currentTimeMillis() + 60_000
                while (!cond()) {
                    check(System.currentTimeMillis() < end) { "timed out: ${texts()}" }
                    shadowOf(Looper.getMainLooper()).idle()
                    // Robolectric draws nothing, so a screen is measured in by a layout pass.
                    ComposeTree.windowNodes(layoutPass = true)
                    ComposeTree.settle(1)
                }
            }
            fun field(label: String) = ComposeTree.nodes(activity).first { n ->
                n.config.getOrNull(SemanticsActions.SetText) != null && ComposeTree.walk(n).any { label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            }
            fun type(label: String, text: String) {
                field(label).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
                ComposeTree.settle()
            }
            // The innermost clickable holding [text].
            fun button(text: String) = ComposeTree.nodes(activity).last { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null && ComposeTree.walk(n).any { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            }
            fun enabled(text: String) = button(text).config.getOrNull(SemanticsProperties.Disabled) == null
            fun press(text: String) { await { text in texts() }; button(text).config[SemanticsActions.OnClick].action!!.invoke(); ComposeTree.settle() }
            // The splash holds frames until the start-up warm-up is done.
            val end = System.currentTimeMillis() + 30_000
            while (!AppState.initialized && System.currentTimeMillis() < end) ComposeTree.settle(1)
            await { s(R.string.install) in texts() }
            // The focused name field's cursor and the progress indicators animate without end: frames
            // only as the clock moves, 100 ms apart.
            ShadowChoreographer.setPaused(true)
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(100))

            // Install opens the document picker; the picked tarball goes to the name step,
            // whose field shows what is typed.
            press(s(R.string.install))
            val picker = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://f-test-picker/alpine.tar.gz")))
            await { s(R.string.container_information) in texts() }
            type(s(R.string.container_name_label), name)
            assertEquals(name, field(s(R.string.container_name_label)).config.getOrNull(SemanticsProperties.EditableText)?.text)
            press(s(R.string.next_configuration))

            // The options as they come; Save goes on to storage.
            press(s(R.string.next_storage))

            // The default folder is probed and its free space shown. A size out of range is
            // told and holds the step; a plain directory is chosen.
            await { texts().any { it.endsWith(" GB free") } }
            type(s(R.string.sparse_size), "600")
            assertTrue(texts().toString(), s(R.string.size_out_of_range) in texts())
            assertFalse(enabled(s(R.string.next_summary)))
            press(s(R.string.sparse_image_enable))
            press(s(R.string.next_summary))

            // The summary names the tarball and the container; Install starts the installation.
            await { "alpine.tar.gz" in texts() }
            assertTrue(texts().toString(), name in texts() && s(R.string.sparse_image_no) in texts())
            press(s(R.string.install_container))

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
