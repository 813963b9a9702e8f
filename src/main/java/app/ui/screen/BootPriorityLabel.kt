/*
 * Shows a boot priority number centered in bold, in the theme's primary color at label-medium
 * size.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight

@Composable
fun BootPriorityLabel(priority: Int) {
    Box(contentAlignment = Alignment.Center) {
        // The number is shown as plain decimal text, so a negative value keeps its minus sign.
        Text(
            text = priority.toString(),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold
        )
    }
}
