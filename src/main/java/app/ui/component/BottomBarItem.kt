/*
 * Draws a bottom-bar entry as an 18 dp icon followed by a semibold label, both tinted with the
 * same color.
 */
package app.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

class BottomBarItem(private val icon: ImageVector, private val color: Color, private val label: String, private val sizeSp: TextUnit) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The icon has no content description, leaving the adjacent label as the visible text.
        Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = color)
        // The explicit font size from sizeSp overrides the size in the labelLarge style.
        Text(text = label, color = color, fontSize = sizeSp, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelLarge)
    }
}
