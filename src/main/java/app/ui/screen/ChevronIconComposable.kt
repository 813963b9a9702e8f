/*
 * Draws a trailing right chevron tinted with the theme's on-surface-variant color, through one
 * shared instance that holds no state.
 */
package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal class ChevronIconComposable {
    @Composable
    operator fun invoke() {
        // A null description marks the icon as decorative, so accessibility services skip it.
        Icon(Icons.Default.ChevronRight, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }

    companion object {
        val instance = ChevronIconComposable()
    }
}
