/*
 * Lays out one showcase card as a row. On the left is the card's icon on a faint primary-tinted
 * rounded tile, and on the right a bold title sits over a muted description. Both texts are read
 * through the given context from the card's resource ids.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun WelcomeItemContent(item: ShowcaseCard, context: Context) {
    // Padding of 16.dp surrounds the whole row, and 14.dp of spacing separates the icon tile from
    // the text column. The icon is centred vertically against the two text lines.
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // The tile's colour is primary at 10% alpha, and its 12.dp corners round it.
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f),
            tonalElevation = 0.dp
        ) {
            WelcomeIconContent(item)
        }

        // Only 3.dp separates the title from the description, so the two lines read as one block.
        Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
            // The title comes from titleRes. getString throws if the id does not resolve to a
            // string resource.
            Text(
                text = context.getString(item.titleRes),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold
            )
            // onSurfaceVariant gives the description a lower-emphasis colour than the title above
            // it.
            Text(
                text = context.getString(item.descRes),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
