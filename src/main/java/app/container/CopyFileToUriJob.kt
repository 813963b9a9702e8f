/*
 * Copies a file to a content URI and returns the number of bytes copied.
 */
package app.container

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import java.io.File
import java.io.FileInputStream
import kotlin.jvm.internal.Ref

internal class CopyFileToUriJob(private val viewModel: AndroidViewModel, private val targetUri: Uri, private val currentFile: Ref.ObjectRef<File>) {
    fun run(): Long? {
        // Null when the resolver gives no output stream, so no copy happens.
        return viewModel.getApplication<Application>().contentResolver.openOutputStream(targetUri)?.use { out ->
            FileInputStream(currentFile.element).use { input ->
                input.copyTo(out)
            }
        }
    }
}
