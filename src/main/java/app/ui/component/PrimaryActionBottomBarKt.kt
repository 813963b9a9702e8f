/*
 * Draws a full-width bottom bar that holds one wide rounded button, with an optional leading slot
 * before it. PrimaryActionBottomBar picks the enabled or disabled colors itself and hands an
 * icon-and-text label to PrimaryActionBottomBarSurface. The surface owns the layout, the divider
 * and a 250 ms color animation. Callers that need their own label content can call the surface
 * directly with their own container color.
 */
package app.ui.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@Composable
fun PrimaryActionBottomBar(
    label: String,
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    containerColor: Color =
        MaterialTheme.colorScheme.primary,
    contentColor: Color =
        MaterialTheme.colorScheme.onPrimary,
    disabledContainerColor: Color =
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f),
    disabledContentColor: Color =
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
    surfaceColor: Color =
        MaterialTheme.colorScheme.surfaceContainer,
    dividerAlpha: Float = 0.25f,
    horizontalPadding: Dp = 24.dp,
    fontSize: TextUnit = TextUnit.Unspecified,
    leadingContent: (@Composable RowScope.() -> Unit)? = null
) {
    // The icon and text get an explicit tint, so the label color follows enabled here rather than
    // the Button's own content colors.
    val labelColor = if (enabled) contentColor else disabledContentColor
    PrimaryActionBottomBarSurface(
        onClick = onClick,
        containerColor = if (enabled) containerColor else disabledContainerColor,
        modifier = modifier,
        enabled = enabled,
        surfaceColor = surfaceColor,
        dividerAlpha = dividerAlpha,
        horizontalPadding = horizontalPadding,
        leadingContent = leadingContent,
        labelContent = {
            Icon(imageVector = icon, contentDescription = null, tint = labelColor)
            Text(text = label, color = labelColor, fontSize = fontSize)
        }
    )
}

@Composable
fun PrimaryActionBottomBarSurface(
    onClick: () -> Unit,
    containerColor: Color,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    surfaceColor: Color = MaterialTheme.colorScheme.surfaceContainer,
    dividerAlpha: Float = 0.25f,
    horizontalPadding: Dp = 24.dp,
    leadingContent: (@Composable RowScope.() -> Unit)? = null,
    labelContent: @Composable RowScope.() -> Unit
) {
    val fabShape = RoundedCornerShape(20.dp)
    // Color changes fade over 250 ms instead of switching at once; for example, disabling fades
    // the container from primary to onSurface at 12% alpha.
    val containerColorAnim by animateColorAsState(
        targetValue = containerColor,
        animationSpec = tween(250),
        label = "bottom_bar_button"
    )

    Surface(
        modifier = modifier.fillMaxWidth(),
        color = surfaceColor,
        tonalElevation = 0.dp
    ) {
        Column {
            // The divider uses outlineVariant at dividerAlpha, 0.25 by default, to set the bar
            // apart from the content above it.
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = dividerAlpha))
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding)) {
                // Leading content, when given, sits at the start of the row and keeps its own
                // width.
                leadingContent?.invoke(this)
                // Both the enabled and disabled container colors are the animated value, so the
                // button shows exactly the color the caller passed whatever enabled is, while
                // enabled still decides whether clicks reach onClick. weight(1f) lets the button
                // fill the width left after leadingContent.
                Button(
                    onClick = onClick,
                    modifier = Modifier.weight(1f),
                    enabled = enabled,
                    shape = fabShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = containerColorAnim,
                        disabledContainerColor = containerColorAnim
                    ),
                    content = labelContent
                )
            }
        }
    }
}
