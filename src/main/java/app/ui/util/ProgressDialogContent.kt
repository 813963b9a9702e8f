/*
 * Wraps a progress message in a full-width, rounded card with a faint outline, so progress dialogs
 * that use it share one container look.
 */
package app.ui.util

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Common dialog content for progress dialogs.
 *
 * @param message The progress message to display
 */
@Composable
internal fun ProgressDialogContent(
    message: String
) {
    val containerColor = MaterialTheme.colorScheme.surfaceContainer
    // Both elevations are zero, so the card stands apart from what lies behind it only through the
    // surfaceContainer color and the outlineVariant border at 40% alpha.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        shape = RoundedCornerShape(24.dp),
        color = containerColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f))
    ) {
        ProgressMessageContent(message = message)
    }
}
