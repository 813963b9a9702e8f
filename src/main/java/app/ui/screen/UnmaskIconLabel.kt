/*
 * Draws an unlock icon beside the localized "unmask" label, centered in the space its parent gives
 * it. Both are tinted with the theme's primary color.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

@Composable
fun UnmaskIconLabel(context: Context) {
    // fillMaxSize with Center alignment puts the row in the middle of the parent's full bounds
    // rather than at its top start.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // spacedBy leaves 8 dp between icon and text, and CenterVertically lines the 18 dp icon up
        // with the label's height.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The color is read once so that the icon tint and the text color always match.
            val contentColor = MaterialTheme.colorScheme.primary
            // contentDescription is null, so accessibility services announce only the text beside
            // the icon.
            Icon(
                imageVector = Icons.Default.LockOpen,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = contentColor
            )
            Text(
                text = context.getString(R.string.unmask),
                style = MaterialTheme.typography.labelLarge,
                fontWeight = FontWeight.Bold,
                color = contentColor
            )
        }
    }
}
