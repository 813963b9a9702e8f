/*
 * Draws the body of a storage notice card: a leading icon, or a loading indicator when no icon is
 * given, beside a title and an optional subtitle. The tint colours both the icon or indicator and
 * the title.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.util.LoadingIndicator
import app.ui.util.LoadingIndicatorSize

@Composable
fun StorageNoticeCardContent(icon: ImageVector?, tint: Color, title: String, subtitle: String?) {
    Row(
        modifier = Modifier.padding(20.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null icon is taken as a busy state, so the card shows a medium loading indicator in
        // the same tint.
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = tint
            )
        } else {
            LoadingIndicator(
                LoadingIndicatorSize.Medium,
                color = tint
            )
        }
        Column(verticalArrangement = Arrangement.Top) {
            Text(title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold, color = tint)
            // With a null subtitle only the title is drawn. A subtitle that is present uses the
            // theme's onSurfaceVariant colour at 70% opacity, so it sits below the title.
            subtitle?.let {
                Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f))
            }
        }
    }
}
