/*
 * Renders one line of small body text in the on-surface-variant color, with its opacity scaled
 * from a caller-supplied alpha.
 */
package app.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ToggleCardContent(
    private val text: String,
    private val alpha: Float,
) {
    @Composable
    operator fun invoke(
        receiver: ColumnScope,
    ) {
        // The stored alpha is multiplied by 0.7, so 1.0 becomes 0.7 and 0.5 becomes 0.35.
        Text(
            text = text,
            color =
                MaterialTheme.colorScheme.onSurfaceVariant
                    .copy(
                        alpha = alpha * 0.7f,
                    ),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
