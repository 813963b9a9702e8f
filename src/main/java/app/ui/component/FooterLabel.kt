package app.ui.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A dialog footer button's label in [color]. */
@Composable
internal fun FooterLabel(label: String, color: Color) {
    Text(text = label, color = color, style = MaterialTheme.typography.labelLarge)
}
