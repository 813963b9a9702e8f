/*
 * Shows a long-duration snackbar for a message, once per distinct message.
 */
package app.ui.screen

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun SnackbarMessageEffect(hostState: SnackbarHostState, message: String) {
    // Keyed on message, so recomposition with the same text does not re-show it, while a new text
    // cancels the pending call and starts over.
    LaunchedEffect(message) {
        hostState.showSnackbar(
            message = message,
            duration = SnackbarDuration.Long
        )
    }
}
