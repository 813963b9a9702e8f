/*
 * Renders a filter chip's label as a row: an optional small coloured dot, then the localized label
 * text with a number in parentheses. The label is resolved through the captured Context each time
 * it composes.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class InitServiceFilterChip2(private val filterItem: InitServiceFilterChip, private val context: Context, private val chipIndex: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            val dotColor = filterItem.dotColor
            // When the item has no dot colour, no dot is drawn and the row holds only the text, so
            // the 6dp spacing never leaves a gap before it.
            if (dotColor != null) {
                Surface(modifier = Modifier.size(6.dp), shape = CircleShape, color = dotColor, content = {})
            }
            // With chipIndex 3, the text is the resolved label followed by " (3)".
            Text(text = "${context.getString(filterItem.labelRes)} ($chipIndex)", style = MaterialTheme.typography.labelLarge)
        }
    }
}
