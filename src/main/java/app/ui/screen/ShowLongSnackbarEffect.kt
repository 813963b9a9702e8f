/*
 * Suspending effect body that shows the captured message once, with no action label or dismiss
 * button. showSnackbar suspends until the snackbar is dismissed or times out and waits behind any
 * snackbar already showing.
 */
package app.ui.screen

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/** Shows [message] on [snackbarHostState] with [SnackbarDuration.Long]. */
class ShowLongSnackbarEffect(
    private val snackbarHostState: SnackbarHostState,
    private val message: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        val snackbarHostState2 = this.snackbarHostState
        val message2 = this.message
        val snackbarDuration: SnackbarDuration = SnackbarDuration.Long
        snackbarHostState2.showSnackbar(message = message2, actionLabel = null, withDismissAction = false, duration = snackbarDuration)
    }
}
