/*
 * Two SnackbarHostState extensions show a success message briefly, or an error for longer with a
 * dismiss action.
 */
package app.common

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

suspend fun SnackbarHostState.showSuccessSnackbar(message: String) {
    // Suspends until the snackbar is dismissed or its duration ends.
    showSnackbar(message, duration = SnackbarDuration.Short)
}

// An error stays until dismissed.
suspend fun SnackbarHostState.showErrorSnackbar(message: String) {
    showSnackbar(message, withDismissAction = true, duration = SnackbarDuration.Long)
}
