package app.ui.screen

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Transparent, bordered and clickable container shown on the root check screen.
 */
internal fun RootCheckSurface(
    shape: RoundedCornerShape,
    onClick: () -> Unit,
    context: android.content.Context,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val cornerRadius = shape
    val action = onClick
    val modifier = Modifier
        .fillMaxWidth()
        .clip(cornerRadius)
        .clickable(onClick = action)
    val rootCheckSkipBorder = BorderStroke(
        1.dp,
        MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f),
    )
    Surface(
        modifier = modifier,
        shape = cornerRadius,
        color = Color.Transparent,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border = rootCheckSkipBorder,
        content = {
            RootCheckSkipLabel(
                context = context,
            )()
        },
    )
}
