/*
 * Checks that a picked file is a tarball archive. Valid files go to onPicked. Otherwise a snackbar
 * shows the reported reason, or a generic message when no reason is given.
 */
package app.ui.screen

import android.content.Context
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import app.telvolin.ReleaseFetcher
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun PickedFileHandler(
    context: Context,
    uri: Uri,
    onPicked: (Uri) -> Unit,
    scope: CoroutineScope,
    snackbarState: SnackbarHostState
) {
    val (isValid, error) = ReleaseFetcher.isTarballArchive(context, uri)
    if (isValid) {
        onPicked(uri)
    } else {
        val errorMessage = error?.let { context.getString(R.string.file_picker_error, it) }
            ?: context.getString(R.string.file_picker_error_unknown)
        // showSnackbar suspends until the snackbar is dismissed, so launching it in the given
        // scope lets this function return at once.
        scope.launch { snackbarState.showSnackbar(errorMessage) }
    }
}
