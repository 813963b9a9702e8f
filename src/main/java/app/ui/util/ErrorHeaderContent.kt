/*
 * Composable error header that must be called inside a column, since invoke extends ColumnScope.
 * It shows a row with an error icon and a bold failure title, both in the theme's error color.
 * Below that it puts a full-width, rounded, raised surface that holds ErrorLogsDialogContent built
 * from the same context and logs. The column stacks the row above the surface. All text comes from
 * the context passed in rather than from the composition's local context.
 */
package app.ui.util

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

class ErrorHeaderContent(private val context: Context, private val logs: List<String>) {

    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Icon(
                imageVector = Icons.Default.Error,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.error
            )
            Text(
                text = context.getString(R.string.operation_failed_title),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
        }

        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHigh
        ) {
            // The surface adds no padding of its own, so the 16dp inset and the empty-list
            // placeholder both come from ErrorLogsDialogContent.
            ErrorLogsDialogContent(context, logs).invoke()
        }
    }
}
