/*
 * Renders the help card's text, a semibold title over a body message. Both are read from the
 * Context's string resources and tinted with the theme's on-surface-variant color.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

internal class HelpCardContent(
    private val context: Context
) {

    @Composable
    operator fun invoke() {
        // The column fills the parent's width inside 16 dp of padding. The 8 dp spacing separates
        // the title from the message, and start alignment keeps both against the leading edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = context.getString(R.string.help_card_title),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )
            // The message uses 80% alpha so it reads as secondary to the title.
            Text(
                text = context.getString(R.string.help_card_message),
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
