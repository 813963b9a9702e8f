/*
 * Wraps content in a copy of the current Material theme so menus get an opaque, untinted surface
 * and 20dp rounded corners. dsMenuBorder draws an outline with the same radius for use around such
 * menus.
 */
package app.ui.component

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp

@Composable
internal fun DsMenuTheme(content: @Composable () -> Unit) {
    val base = MaterialTheme.colorScheme
    val background = base.background
    // A background luminance below 0.5 counts as dark and takes the higher-contrast container
    // color. Lighter backgrounds use surfaceContainer.
    val menuColor = if (background.luminance() < 0.5f) {
        base.surfaceContainerHigh
    } else {
        base.surfaceContainer
    }

    // Clearing surfaceTint stops elevation from tinting the menu color. Both surface and
    // surfaceContainerHigh are set, so components reading either one get the same menu color.
    MaterialTheme(
        colorScheme =
            base.copy(
                surface = menuColor,
                surfaceTint = Color.Transparent,
                surfaceContainerHigh = menuColor,
            ),
        shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(20.dp)),
        content = content,
    )
}

/**
 * A 1dp outline in outlineVariant at 35% alpha, with the same 20dp radius as the theme's
 * extraSmall shape so it follows the menu's corners.
 */
@Composable
internal fun Modifier.Companion.dsMenuBorder(): Modifier = border(
    width = 1.dp,
    color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f),
    shape = RoundedCornerShape(20.dp),
)
