/*
 * Callable composable that draws the localized skip label in semibold labelLarge with the
 * onSurfaceVariant color, centered in a Box. The Context is captured at construction and read only
 * for the string.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

class RootCheckSkipLabel(private val context: Context) {
    @Composable
    operator fun invoke() {
        // The 16 dp vertical padding makes the Box 32 dp taller than the text without widening it.
        Box(modifier = Modifier.padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
            Text(
                text = this@RootCheckSkipLabel.context.getString(R.string.skip),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge)
        }
    }
}
