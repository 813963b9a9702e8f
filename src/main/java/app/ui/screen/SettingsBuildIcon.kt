/*
 * Draws the filled Build icon as a decorative composable with no content description, tinted
 * onSurface when enabled and onSurface at 0.38 alpha when not.
 */
package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal fun SettingsBuildIcon(enabled: Boolean): @Composable () -> Unit = {
    val buildAlpha = enabled
    val buildTint = if (buildAlpha) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
    Icon(
        Icons.Default.Build,
        contentDescription = null,
        tint = buildTint
    )
}
