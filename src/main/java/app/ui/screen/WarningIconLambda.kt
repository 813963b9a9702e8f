/*
 * Draws a 56dp warning icon, tinted with the theme's error colour and centred in a Box.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class WarningIconLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The null content description leaves the icon out of accessibility announcements, so it
        // is treated as decorative.
        Box(contentAlignment = Alignment.Center) { Icon(imageVector = Icons.Filled.Warning, contentDescription = null, modifier = Modifier.size(56.dp), tint = MaterialTheme.colorScheme.error) }
    }

    /**
     * instance lets callers reuse one stateless object instead of creating a new one.
     */
    companion object {
        internal val instance = WarningIconLambda()
    }
}
