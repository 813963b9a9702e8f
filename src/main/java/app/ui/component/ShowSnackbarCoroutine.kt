package app.ui.component

import androidx.compose.material3.SnackbarHostState

/** Shows [message] in the snackbar, after the action it reports on has run. */
class ShowSnackbarCoroutine(private val message: String, private val snackbarHostState: SnackbarHostState) {
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(message)
    }
}
