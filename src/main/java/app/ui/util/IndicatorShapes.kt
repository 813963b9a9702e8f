package app.ui.util

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.graphics.shapes.CornerRounding
import androidx.graphics.shapes.Morph
import androidx.graphics.shapes.PointTransformer
import androidx.graphics.shapes.RoundedPolygon
import androidx.graphics.shapes.TransformResult
import androidx.graphics.shapes.circle
import androidx.graphics.shapes.pill
import androidx.graphics.shapes.star
import androidx.graphics.shapes.toPath

// The loading indicator's shapes, each normalized into the unit square.
internal val Circle = RoundedPolygon.circle(numVertices = 10).normalized()
internal val Triangle = RoundedPolygon(numVertices = 3, rounding = CornerRounding(0.2f)).normalized()
internal val SoftBurst = RoundedPolygon.star(10, innerRadius = 0.7f, rounding = CornerRounding(0.1f)).normalized()
internal val PixelCircle = RoundedPolygon(numVertices = 8).normalized()
internal val Sunny = RoundedPolygon.star(8, innerRadius = 0.8f, rounding = CornerRounding(0.15f)).normalized()
internal val Star4 = RoundedPolygon.star(4, innerRadius = 0.5f, rounding = CornerRounding(0.3f)).normalized()
internal val Star8 = RoundedPolygon.star(8, innerRadius = 0.6f, rounding = CornerRounding(0.1f)).normalized()
internal val Pill = RoundedPolygon.pill(width = 2f, height = 1f).normalized()

/** Moves each point of a polygon through [matrix]. */
internal class MatrixPointTransformer(private val matrix: Matrix) : PointTransformer {
    override fun transform(x: Float, y: Float): TransformResult {
        val point = matrix.map(Offset(x, y))
        return TransformResult(point.x, point.y)
    }
}

/** Writes the shape of [morph] at [progress] into [path], replacing what it held. */
internal fun morphToPath(morph: Morph, progress: Float, path: Path) {
    morph.toPath(progress, path.asAndroidPath())
}

/** Scales a unit-square [path] to [size] times [scale] and centres it in [size]. */
internal fun fitPathToSize(path: Path, size: Size, scale: Float, matrix: Matrix) {
    matrix.reset()
    matrix.scale(size.width * scale, size.height * scale)
    path.transform(matrix)
    path.translate(size.center - path.getBounds().center)
}
