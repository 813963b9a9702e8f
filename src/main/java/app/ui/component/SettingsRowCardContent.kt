/*
 * Draws the text lines of a settings row inside a Column: an optional muted description, then a
 * bold primary value unless blank. Both fade with alpha, scaled by 0.8 and 0.9, so an alpha of 0.5
 * gives 0.4 and 0.45.
 */
package app.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
fun ColumnScope.SettingsRowCardContent(
  description: String?,
  alpha: Float,
  value: String,
) {
  if (description != null) {
    Text(
      text = description,
      style = MaterialTheme.typography.bodySmall,
      color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha * 0.8f),
    )
  }

  // A value that is empty or only whitespace draws nothing.
  if (!value.isBlank()) {
    Text(
      text = value,
      style = MaterialTheme.typography.bodySmall,
      color = MaterialTheme.colorScheme.primary.copy(alpha = alpha * 0.9f),
      fontWeight = FontWeight.Bold,
    )
  }
}
