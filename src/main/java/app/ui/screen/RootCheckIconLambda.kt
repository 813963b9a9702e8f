/*
 * Draws a fixed security-shield icon at 32 dp inside 12 dp of padding, tinted with the theme's
 * onSurfaceVariant color.
 */
package app.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Security
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object RootCheckIconLambda {
    @Composable
    operator fun invoke() {
        // A null contentDescription marks the icon as decorative, so accessibility services
        // announce nothing for it.
        Icon(
            imageVector = Icons.Default.Security,
            contentDescription = null,
            modifier = Modifier.Companion
                .padding(12.0.dp)
                .size(32.0.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
