package app.ui.util

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class DismissSnackbarContinuation(
    private val state: SnackbarHostState,
    private val message: String
) {

    /**
     * Suspends until dismissSnackbar returns, so it must run inside a coroutine.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        dismissSnackbar(state, message)
    }
}

/** Dismisses the snackbar on screen, if any, so that [message] shows at once. */
suspend fun dismissSnackbar(state: SnackbarHostState, message: String) {
    state.currentSnackbarData?.dismiss()
    state.showSnackbar(message)
}
