/*
 * Draws the small close icon for a tab, tinted to show whether that tab is the active one.
 */
package app.ui.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CloseTabIcon(active: Boolean) {
    // The fixed 12dp size keeps the icon small; the primary tint marks the active tab and
    // onSurfaceVariant mutes the others.
    Icon(
        Icons.Default.Close, "Close tab", modifier = Modifier.size(12.dp),
        tint = if (active) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
    )
}
