/*
 * Holds a snackbar state and message so that a later suspending invoke passes them to the screen
 * package's showSnackbar.
 */
package app.ui.util

import androidx.compose.material3.SnackbarHostState
import app.ui.screen.showSnackbar
import kotlinx.coroutines.CoroutineScope

class ShowSnackbarContinuation(
    private val state: SnackbarHostState,
    private val message: String
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        showSnackbar(state, message)
    }
}
