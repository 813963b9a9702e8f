/*
 * Draws the outer panel of a terminal dialog: a full-width surface three quarters of maxHeight
 * tall, with side padding and a faint outline, holding TerminalDialogContent. Every constructor
 * value is captured once and passed through unchanged on each composition.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class TerminalDialogBody(
    val maxHeight: Float,
    val shape: RoundedCornerShape,
    val lines: List<String>,
    val showCursor: Boolean,
    val title: String,
    val onClose: () -> Unit,
    val onClearLogs: () -> Unit,
    val innerShape: RoundedCornerShape,
    val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // maxHeight is read as dp, so 800 gives a 600 dp panel. Padding comes after fillMaxWidth,
        // so it narrows the panel by 16 dp on each side without changing its height.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height((maxHeight * 0.75f).dp)
                .padding(horizontal = 16.dp),
            shape = shape,
            color = MaterialTheme.colorScheme.surfaceContainer,
            tonalElevation = 0.dp,
            border = BorderStroke(
                width = 1.dp,
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f)
            )
        ) {
            // The inner shape, lines, cursor flag and callbacks go to the content unchanged. This
            // panel only supplies the frame around them.
            TerminalDialogContent(lines, showCursor, title, onClose, onClearLogs, innerShape, context)
        }
    }
}
