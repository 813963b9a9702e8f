/*
 * Picks the compression suffix for an archive: it looks up the URI's display name off the main
 * thread and checks its ending, falling back to the URI text when no name is found.
 */
package app.telvolin

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class ArchiveExtensionResolver(
    private val context: Context,
    private val uri: Uri
) {
    suspend operator fun invoke(): String {
        val displayName = withContext(Dispatchers.IO) {
            ResolveDisplayNameTask(context, uri)
        }
        if (displayName != null) {
            val lower = displayName.lowercase(Locale.ROOT)
            // The check ignores case, so "Backup.TAR.XZ" becomes "backup.tar.xz" and yields ".xz";
            // every other name, such as "data.zip", yields ".gz".
            return if (lower.endsWith(".tar.xz")) {
                ".xz"
            } else if (lower.endsWith(".tar.gz")) {
                ".gz"
            } else {
                ".gz"
            }
        }
        // Only reached when the display name is null; the same suffix rules are applied to the
        // full URI string.
        val uriStr = uri.toString().lowercase(Locale.ROOT)
        return if (uriStr.endsWith(".tar.xz")) {
            ".xz"
        } else if (uriStr.endsWith(".tar.gz")) {
            ".gz"
        } else {
            ".gz"
        }
    }
}
