/*
 * Renders the message string given at construction with body-medium type and keeps no state of its
 * own.
 */
package app.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shows an error message in the error container text color.
 */
class ErrorText(
    private val errorText: String
) {

    @Composable
    operator fun invoke() {
        // onErrorContainer is the Material color for content drawn on an errorContainer surface,
        // so callers should place this on one.
        Text(
            errorText,
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onErrorContainer,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
