/*
 * Draws the notification permission rationale as two texts from the activity's string resources.
 * The title is bold in titleLarge, and the explanation is in bodyMedium with the muted
 * onSurfaceVariant color.
 */
package app.main

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.MainActivity
import com.telvolin.app.R

class RationaleTextLambda(private val activity: MainActivity) {

    /**
     * Taking a ColumnScope lets the caller pass this as a column's content, so the two texts stack
     * vertically.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Text(
            text = activity.getString(R.string.notification_permission_title),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
        )
        Text(
            text = activity.getString(R.string.notification_permission_rationale),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
