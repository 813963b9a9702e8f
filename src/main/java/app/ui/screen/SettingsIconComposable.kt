/*
 * Draws the filled Settings icon from the Material icon set, with no content description.
 */
package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun SettingsIconComposable() {
    Icon(
        imageVector = Icons.Default.Settings,
        contentDescription = null
    )
}
