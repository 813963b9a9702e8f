/*
 * Composable lambda object that draws the given painter as a 20 dp icon, tinted with the theme
 * primary color at 80 percent opacity.
 */
package app.ui.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

// Icon content of SummaryItem.
class SummaryItemIcon2(private val painter: Painter) : @Composable() (() -> Unit) {
    @Composable
    override operator fun invoke() {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it and rely on the surrounding text.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.primary.copy(alpha = 0.8f)
        )
    }
}
