/*
 * Draws one clickable palette swatch on a Canvas, with colors taken from an EnumValue's accents
 * and a selection state animated by a bouncy spring. The selected flag becomes a target of 0 or 1.
 * animateFloatAsState eases toward that target, and the resulting State goes to SpinnerIconDrawer,
 * which does the drawing. Size, semantics and click handling all sit on one modifier chain applied
 * to the Canvas.
 */
package app.ui.component

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import common.ColorSwatchSemantics
import ui.theme.EnumValue

@Composable
fun ColorPaletteSwatch(
    value: EnumValue,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Float = 52f,
) {
    // The enabled flag picks between the palette's dark and light accents.
    val primary = if (enabled) value.darkPrimary else value.lightPrimary
    val onPrimary = if (enabled) value.darkSecondary else value.lightSecondary
    val onSurfaceVariant = if (enabled) value.darkTertiary else value.lightTertiary

    // Selected maps to a target of 1 and unselected to 0. With medium bouncy damping the spring is
    // underdamped, so the value can overshoot these bounds before it settles.
    val progress = if (selected) 1f else 0f
    val animationSpec = spring<Float>(
        dampingRatio = Spring.DampingRatioMediumBouncy,
        stiffness = Spring.StiffnessMedium,
    )
    // The State object itself is handed to the drawer rather than its current value, so the drawer
    // can read the latest value each time it draws.
    val selectionAnimation = animateFloatAsState(
        targetValue = progress,
        animationSpec = animationSpec,
        label = "selectionAnimation",
    )

    // Remembering the interaction source keeps press and ripple state from being reset on every
    // recomposition.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Keyed on value, so the semantics properties are rebuilt only when the palette entry changes.
    val semanticsProperties = remember(value) {
        ColorSwatchSemantics(value, 2)
    }
    // With the default size of 52, the box is 52 dp and the unbounded ripple has a radius of
    // 52/2+4 = 30 dp, reaching 4 dp past the swatch edge.
    val swatchModifier = modifier
        .size(size.dp)
        .semantics(
            mergeDescendants = false,
            properties = semanticsProperties
        ).clickable(
            interactionSource = interactionSource,
            indication = rememberRipple(
                bounded = false,
                radius = (size / 2 + 4).dp,
            ),
            onClick = onClick,
        )

    // Keyed on the animation state and all three colors. Toggling enabled swaps the colors and so
    // builds a new drawer, while animation frames reuse the existing one.
    val spinnerDrawer: Function1<DrawScope, Unit> = remember(
        selectionAnimation,
        primary,
        onPrimary,
        onSurfaceVariant,
    ) {
        SpinnerIconDrawer(
            primary,
            onPrimary,
            onSurfaceVariant,
            selectionAnimation,
        )
    }
    Canvas(
        modifier = swatchModifier,
        onDraw = spinnerDrawer,
    )
}
