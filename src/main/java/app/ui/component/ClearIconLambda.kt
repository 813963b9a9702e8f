/*
 * Provides one shared composable lambda that draws the filled Clear icon in the theme's
 * onSurfaceVariant color.
 */
package app.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal object UIComponentsLambdas {
    /**
     * The content description is null, so accessibility services read no label for the icon
     * itself.
     */
    val clearIcon: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.Clear,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
}
