/*
 * Acts as a (DrawScope) -> Unit, so an instance can serve as a draw lambda. Each call reads
 * progressState once and draws in layers: an optional ring just outside the body, then the
 * three-colour disc, then the check mark over a dark shaded circle. The ring and the mark both
 * depend on progress, so at 0 only the disc is drawn.
 */
package app.ui.component

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * Draws the spinner icon: a disc made of three coloured arcs, an outer ring and a check mark,
 * where the ring and the check mark follow the progress value.
 */
internal class SpinnerIconDrawer(
    private val color: Color,
    private val secondaryColor: Color,
    private val tertiaryColor: Color,
    private val progressState: State<Float>
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The shorter side sets the diameter, so a 40×30 px area gives a 30 px disc with 5 px
        // margins on the left and right.
        val size = scope.size.minDimension
        val center = Offset(
            scope.size.width / 2f,
            scope.size.height / 2f
        )
        val radius = size / 2f

        // Outer ring, its opacity and width follow the progress value
        val ringRadius = with(scope) { 4.dp.toPx() } + radius
        val progress = progressState.value
        // At progress 1 the ring has 80% opacity and a 3 dp stroke centred 4 dp outside the disc,
        // so it covers 2.5 to 5.5 dp beyond the edge.
        if (progress > 0f) {
            scope.drawCircle(
                color = color.copy(alpha = progress * 0.8f),
                radius = ringRadius,
                center = center,
                style = Stroke(
                    width = progress * with(scope) { 3.dp.toPx() }
                )
            )
        }

        // Disc: upper half in the main colour, lower quarters in the secondary and tertiary colours
        val s = scope.size.width
        val h = scope.size.height
        val bodySize = Size(size, size)
        // The offset centres the square body in the wider or taller dimension, matching the center
        // used for the ring and the mark.
        val bodyOffset = Offset(
            (s - size) / 2f,
            (h - size) / 2f
        )
        // Angles run clockwise from the positive x axis, so −180 to 0 is the top half, 0 to 90 the
        // bottom right and 90 to 180 the bottom left quarter.
        scope.drawArc(
            color = color,
            startAngle = -180f,
            sweepAngle = 180f,
            useCenter = true,
            topLeft = bodyOffset,
            size = bodySize
        )

        scope.drawArc(
            color = secondaryColor,
            startAngle = 0f,
            sweepAngle = 90f,
            useCenter = true,
            topLeft = bodyOffset,
            size = bodySize
        )

        scope.drawArc(
            color = tertiaryColor,
            startAngle = 90f,
            sweepAngle = 90f,
            useCenter = true,
            topLeft = bodyOffset,
            size = bodySize
        )

        // Check mark on a shaded circle, fading and growing with the progress value
        if (progress > 0.01f) {
            // Reached only above 0.01 progress; the mark scales from half size to full size, so
            // radius 15 px at progress 0.5 gives markSize 15 × 0.35 × 0.75 = 3.9375 px.
            val markRadius = radius * 0.35f
            val strokeWidth = with(scope) { 2.5.dp.toPx() }
            // Alpha is clamped to 0..1, while the scale uses the raw progress.
            val alpha = progress.coerceIn(0f, 1f)
            val scale = progress * 0.5f + 0.5f
            val markSize = markRadius * scale
            // The points are fractions of markSize around the centre: the start is left and
            // slightly low, the corner is lower and just left of centre, and the end is up and
            // right; since y grows downward, the second stroke rises.
            val startX = center.x - 0.5f * markSize
            val startY = 0.05f * markSize + center.y
            val cornerX = center.x - 0.1f * markSize
            val cornerY = 0.45f * markSize + center.y
            val endX = 0.6f * markSize + center.x
            val endY = center.y - markSize * 0.35f

            // The shade is drawn before the strokes so it lies behind them, 10% wider than the
            // mark's radius at the same scale.
            scope.drawCircle(
                color = Color.Black.copy(alpha = alpha * 0.35f),
                radius = markRadius * 1.1f * scale,
                center = center
            )

            // Both strokes share the colour, the width and round caps, so they join cleanly at the
            // corner.
            val markColor = Color.White.copy(alpha = alpha)
            scope.drawLine(
                color = markColor,
                start = Offset(startX, startY),
                end = Offset(cornerX, cornerY),
                strokeWidth = strokeWidth,
                cap = StrokeCap.Round
            )
            scope.drawLine(
                color = markColor,
                start = Offset(cornerX, cornerY),
                end = Offset(endX, endY),
                strokeWidth = strokeWidth,
                cap = StrokeCap.Round
            )
        }
    }
}
