/*
 * Checks how a picked tarball is named and shown on the installation summary. Picker, registered
 * under the authority "picker", returns a display-name row only for URIs whose last segment is
 * "named" and null otherwise. ResolveFileNameEffect, run inside runBlocking, writes the result
 * into fileName, falling back to container.tar.gz. The form then imports the named URI, builds its
 * request, and the summary is rendered with an Install callback that sets a flag.
 */
package app.ui.screen

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import app.container.ImageFormViewModel
import app.navigation.ResolveFileNameEffect
import com.telvolin.app.AppTheme
import com.telvolin.app.ComposeTree
import com.telvolin.app.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The summary names the picked tarball by its display name, or container.tar.gz, and Install goes on. */
@RunWith(RobolectricTestRunner::class)
class InstallationSummaryTest {
    class Picker : ContentProvider() {
        override fun onCreate() = true
        /**
         * "named" yields a one-row cursor holding alpine-3.20.tar.xz; any other last segment, such
         * as "unnamed", yields null.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? =
            if (uri.lastPathSegment == "named") MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("alpine-3.20.tar.xz")) } else null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun summaryShowsTheTarballNameAndInstallGoesOn() {
        Robolectric.setupContentProvider(Picker::class.java, "picker")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // isImage false makes the summary show the sparse_image_no string.
        val form = ImageFormViewModel().apply { name.value = "alpine"; isImage.value = false }
        val fileName = mutableStateOf<String?>(null)
        // The null cursor from "unnamed" leaves only the fallback name.
        runBlocking { ResolveFileNameEffect(activity, Uri.parse("content://picker/unnamed"), fileName) }
        assertEquals("container.tar.gz", fileName.value)

        form.importTarball(Uri.parse("content://picker/named"))
        runBlocking { ResolveFileNameEffect(activity, form.uri.value!!, fileName) }
        var installed = false
        // buildRequest() must be non-null here, which needs the name set and the tarball imported.
        activity.setContent { AppTheme { InstallationSummaryScreen(form.buildRequest()!!, fileName.value!!, { installed = true }, {}) } }
        ComposeTree.settle()

        val texts = ComposeTree.texts(activity)
        // The text list doubles as the failure message.
        assertTrue(texts.toString(), "alpine-3.20.tar.xz" in texts)
        assertTrue("alpine" in texts)
        assertTrue(activity.getString(R.string.installation_setup_summary) in texts)
        assertTrue(activity.getString(R.string.sparse_image_no) in texts)
        ComposeTree.click(activity, activity.getString(R.string.install_container))
        assertTrue(installed)
    }
}
