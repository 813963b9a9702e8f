/*
 * Shows a message in the given snackbar host for the long duration, suspending until the snackbar
 * goes away.
 */
package app.ui.screen

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

suspend fun showSnackbar(snackbarHostState: SnackbarHostState, message: String) {
    snackbarHostState.showSnackbar(
        message = message,
        duration = SnackbarDuration.Long
    )
}
