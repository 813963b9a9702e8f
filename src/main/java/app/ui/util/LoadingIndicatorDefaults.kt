package app.ui.util

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.unit.dp

/**
 * Defaults for the loading indicator.
 */
internal object LoadingIndicatorDefaults {
    /**
     * Both sizes are 48.dp, so scaleFactor is 40.dp / 48.dp, about 0.83.
     */
    val containerSize = 48.dp
    val indicatorSize = 48.dp

    val containerShape: RoundedCornerShape
        @Composable get() = RoundedCornerShape(16.dp)

    /**
     * This is read from the current MaterialTheme on each access, so it follows theme changes and
     * works only inside composition.
     */
    val indicatorColor: Color
        @Composable get() = MaterialTheme.colorScheme.primary

    /**
     * The shapes cycled through by the loading indicator animation.
     */
    val activeShapes = listOf(
        Triangle,
        SoftBurst,
        PixelCircle,
        Sunny,
        Star4,
        Star8,
        Pill
    )

    /**
     * Shapes for the rotation phase: Circle rotated by 18 degrees, then Triangle.
     */
    val rotatedShapes = listOf(
        Circle.transformed(MatrixPointTransformer(Matrix().apply { rotateZ(18f) })),
        Triangle
    )

    /**
     * Ratio of a 40.dp shape to the smaller of the container and indicator sizes.
     */
    val scaleFactor = 40.dp / minOf(containerSize, indicatorSize)
}
