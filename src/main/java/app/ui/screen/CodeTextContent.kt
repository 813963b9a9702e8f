/*
 * Shows text on one unwrapped line at bodySmall size in the ColorValue font family. Its width
 * follows the content, so long lines run past the edge instead of wrapping.
 */
package app.ui.screen

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.theme.ColorValue

@Composable
fun CodeTextContent(text: String) {
    Text(
        text,
        style = MaterialTheme.typography.bodySmall.copy(fontFamily = ColorValue.fontFamily),
        modifier = Modifier.wrapContentWidth(),
        color = MaterialTheme.colorScheme.onSurface,
        softWrap = false
    )
}
