/*
 * Draws a centered row holding a copy icon and a copy-logs label. Both use the primary color when
 * kind is true, otherwise onSurfaceVariant at 38% alpha. The row only draws and handles no clicks
 * itself.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

/** Centered "copy logs" row; dimmed when [kind] is false. */
@Composable
internal fun TerminalSurfaceContentB(
    context: Context,
    kind: Boolean,
) {
    // fillMaxSize makes the row fill its parent, so the centering applies across the whole area
    // inside the 14dp horizontal padding.
    Row(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = 14.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same text serves as the icon's content description, so accessibility services read
        // the words shown on screen.
        val actionDesc = context.getString(R.string.copy_logs)
        Icon(
            imageVector = Icons.Default.ContentCopy,
            contentDescription = actionDesc,
            modifier = Modifier.size(16.dp),
            tint = if (kind) {
                MaterialTheme.colorScheme.primary
            } else {
                // The Text below repeats this dimmed color choice, so the icon and the label must
                // be changed together to stay matched.
                MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f)
            },
        )
        Spacer(Modifier.width(8.dp))
        // The same resource is looked up a second time for the visible label.
        val actionLabel = context.getString(R.string.copy_logs)
        Text(
            text = actionLabel,
            style = MaterialTheme.typography.labelMedium,
            color = if (kind) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f),
            fontWeight = FontWeight.SemiBold,
        )
    }
}
