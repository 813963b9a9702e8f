/*
 * Renders log output as a padded, top-aligned column of body text. Each list entry becomes one
 * Text, in list order. An empty list gives a single muted placeholder string instead.
 */
package app.ui.util

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

class ErrorLogsDialogContent(private val context: Context, private val logs: List<String>) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Empty input still shows something: an empty list yields one placeholder Text in
            // onSurfaceVariant, while a list of three lines yields three onSurface Texts.
            if (logs.isEmpty()) {
                Text(
                    text = context.getString(R.string.no_output_available),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                logs.forEach { line ->
                    Text(
                        text = line,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}
