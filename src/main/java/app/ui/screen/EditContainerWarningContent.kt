/*
 * Shows a warning row: an error-tinted warning icon beside a bold, error-coloured title and a
 * dimmer second line, both read from string resources through the given Context.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

class EditContainerWarningContent(
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(20.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null content description marks the icon as decorative, so the title text beside
            // it carries the meaning.
            Icon(Icons.Default.Warning, null, Modifier.size(24.dp), MaterialTheme.colorScheme.error)
            Column {
                Text(
                    text = context.getString(R.string.container_is_running),
                    color = MaterialTheme.colorScheme.error,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
                // onSurfaceVariant at 70% alpha makes this line read as secondary to the
                // error-coloured title above it.
                Text(
                    text = context.getString(R.string.changes_take_effect_after_restart),
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
