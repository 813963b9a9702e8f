/*
 * Imports a font chosen by URI into the app's fonts folder and reports the outcome through three
 * Compose states. The display name is resolved on the IO dispatcher, checked against the supported
 * extensions and cleaned into a file name. A rejected name sets the error state and stops.
 * Otherwise FontFileLoader copies the font into a cache staging file, which then replaces the
 * target before the chosen name and refreshed list are published.
 */
package app.ui.component

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.telvolin.app.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
// Offloads font import I/O off main; updates state; cleans up partial files on failure
suspend fun FontImportTask(
    context: android.content.Context,
    uri: Uri,
    errorState: MutableState<String?>,
    fontNameState: MutableState<String?>,
    fontListState: MutableState<List<File>>
) {
    errorState.value = null
    val displayName = withContext(Dispatchers.IO) { ResolveDisplayNameTask(context, uri) }
    // Only the last path segment is kept and disallowed characters become underscores, so
    // "x/My:Font.ttf" yields "My_Font.ttf" when ttf is supported.
    val safeFileName = displayName
        ?.takeIf { it.substringAfterLast('.', it).lowercase() in SUPPORTED_FONT_EXTENSIONS }
        ?.substringAfterLast('/')
        ?.substringAfterLast('\\')
        ?.replace(Regex("[^A-Za-z0-9 ._()-]"), "_")
        ?.trim()
        ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }

    if (safeFileName == null) {
        errorState.value = context.getString(R.string.terminal_font_import_error, displayName ?: uri.toString())
        return
    }

    val fontsDir = File(context.filesDir, "fonts").apply { mkdirs() }
    val target = File(fontsDir, safeFileName)
    // Copies into a staging file first so an existing font with the same name stays intact until the copy succeeds.
    val staging = File(context.cacheDir, safeFileName)
    val imported = withContext(Dispatchers.IO, FontFileLoader(context, uri, staging, null) as suspend CoroutineScope.() -> Boolean)
    if (imported) {
        withContext(Dispatchers.IO) {
            // If renaming fails, copying with overwrite and then deleting the staging file still
            // replaces any older font.
            if (!staging.renameTo(target)) {
                staging.copyTo(target, overwrite = true)
                staging.delete()
            }
        }
        fontNameState.value = safeFileName
        fontListState.value = listFontFiles(context)
    } else {
        staging.delete()
        errorState.value = context.getString(R.string.terminal_font_import_error, displayName)
    }
}
