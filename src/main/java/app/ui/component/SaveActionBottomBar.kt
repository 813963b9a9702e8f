/*
 * Fills a Row's content with one icon-and-label pair, picked by priority: a check with checkLabel,
 * a loading indicator with alternateLabel, or a save icon with saveLabel. As a RowScope extension
 * it emits its children straight into the caller's Row, so spacing and alignment come from that
 * Row.
 */
package app.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.util.LoadingIndicator

@Composable
fun RowScope.SaveActionBottomBar(
    showCheck: Boolean,
    checkLabel: String,
    showAlternate: Boolean,
    alternateLabel: String,
    enabled: Boolean,
    saveLabel: String,
) {
    // The branches are tried in order, so showCheck wins when both flags are true, and enabled
    // only affects the save branch. For example, showCheck=false, showAlternate=false and
    // enabled=true gives the save icon and label in onPrimary.
    when {
        // This branch uses onPrimaryContainer, while the other two branches use onPrimary or the
        // faded color.
        showCheck -> {
            Icon(Icons.Default.Check, null, Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer)
            Text(checkLabel, fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.labelLarge)
        }
        // The progress branch ignores enabled and always uses onPrimary.
        showAlternate -> {
            LoadingIndicator(
                color = MaterialTheme.colorScheme.onPrimary,
                modifier = Modifier.size(20.dp))
            Text(alternateLabel, fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.labelLarge)
        }
        else -> {
            // Disabled state uses a faded onSurface for both icon and label
            val contentColor = if (enabled)
                MaterialTheme.colorScheme.onPrimary
            else
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
            Icon(
                imageVector = Icons.Default.Save,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = contentColor
            )
            Text(
                text = saveLabel,
                fontWeight = FontWeight.SemiBold,
                color = contentColor,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
