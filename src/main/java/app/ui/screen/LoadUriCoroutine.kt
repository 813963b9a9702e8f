package app.ui.screen

import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import app.container.ContainerManager
import app.telvolin.ContainerInfo
import kotlinx.coroutines.CoroutineScope

/*
 * Coroutine that hands the source and URI to the container manager,
 * together with a callback bound to the scope and the snackbar.
 */
class LoadUriCoroutine(
    private val repository: ContainerManager,
    private val source:     ContainerInfo,
    private val uri:        Uri,
    private val scope:      CoroutineScope,
    private val snackbarState: SnackbarHostState,
) {
    suspend fun run() {
        // A new callback is built on each run from the scope, the snackbar and the value 5, then
        // handed to loadUri with the source and URI.
        val action = ClearErrorAction(scope, snackbarState, 5)
        repository.loadUri(source, uri, action)
    }
}
