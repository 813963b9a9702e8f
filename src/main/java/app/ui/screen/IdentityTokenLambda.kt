/*
 * Draws a small centred cell for one identity value, with a tinted icon and an upper-cased label
 * on one row and the value in bold text beneath it. All four inputs are fixed at construction, so
 * an instance can be passed wherever a no-argument composable slot is expected.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class IdentityTokenLambda(
    private val value: String,
    private val icon: Painter,
    private val tint: Color,
    private val label: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The cell is padded 8dp at the sides and 12dp top and bottom, with a 6dp gap between the
        // header row and the value.
        Column(modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(
            6.dp
        ), horizontalAlignment = Alignment.CenterHorizontally) {
            Row(Modifier
                .fillMaxWidth()
                .padding(top = 2.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // The icon has no content description, so accessibility services read only the
                // label text beside it.
                Icon(painter = icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = tint)
                Spacer(Modifier.width(4.dp))
                // The label is kept to one line, and tint colours both the icon and the label so
                // they match.
                Text(text = label.uppercase(), style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.Black, color = tint, maxLines = 1, letterSpacing = 0.5.sp)
            }
            // The value may wrap to at most three lines, and Visible overflow draws any text past
            // that limit outside the bounds instead of ellipsizing it.
            Text(text = value, style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, overflow = TextOverflow.Visible, color = MaterialTheme.colorScheme.onSurface, maxLines = 3, modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp))
        }
    }
}
