/*
 * Draws one frame of a shape-morphing indicator: progress picks which morph to show and how far
 * into it, while the drawing turns counterclockwise as progress grows.
 */
package app.ui.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.graphics.shapes.Morph

/**
 * Draws the morph for the current progress, rotated around the center and filled with [color].
 */
internal fun Modifier.rotatingIndicator(
    progress: () -> Float,
    morphs: List<Morph>,
    path: Path,
    scale: Float,
    matrix: Matrix,
    color: Color
): Modifier = drawWithContent {
    val shapeProgress = progress()
    // With 4 morphs, progress 0.6 gives index 2 at morph progress about 0.4, while progress 1
    // gives index 4, clamped to 3, and then morph progress 1 instead of 4 % 1 = 0.
    var shapeIndex = (morphs.size * shapeProgress).toInt()
    if (shapeIndex > morphs.size - 1) shapeIndex = morphs.size - 1
    val morphProgress = if (
        shapeProgress == 1f && shapeIndex == morphs.size - 1
    ) 1f else (morphs.size * shapeProgress) % 1f
    val rotateDegrees = -shapeProgress * 180

    rotate(rotateDegrees) {
        morphToPath(morphs[shapeIndex], morphProgress, path)
        fitPathToSize(path, size, scale, matrix)
        drawPath(path = path, color = color, style = Fill)
    }
}
