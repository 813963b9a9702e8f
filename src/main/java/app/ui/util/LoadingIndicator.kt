/*
 * Draws an indeterminate loading indicator: a filled polygon that morphs from shape to shape while
 * it turns. Its angle has three parts, added in the draw lambda: a quarter turn that follows the
 * morph progress, the rotation state, and an endless linear spin. A LaunchedEffect loop launches
 * rotationAnimationCoroutine steps and hands them morphProgress, shapeIndex and rotation. The
 * Spacer's drawWithContent reads those states, so a change redraws without recomposing, and it
 * rebuilds one remembered Path through morphToPath and fitPathToSize. The second overload puts the
 * medium indicator over a line of text.
 */
package app.ui.util

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.graphics.shapes.Morph
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fixed sizes for the indicator's box; Medium takes its size from
 * LoadingIndicatorDefaults.containerSize.
 */
enum class LoadingIndicatorSize(val size: Dp) {
    Medium(LoadingIndicatorDefaults.containerSize),
    Large(64.dp),
}

/**
 * Indeterminate indicator: a shape that morphs through [LoadingIndicatorDefaults.activeShapes]
 * while it turns. A size set in [modifier] wins over [size].
 */
@Composable
fun LoadingIndicator(
    size: LoadingIndicatorSize = LoadingIndicatorSize.Medium,
    modifier: Modifier = Modifier,
    color: Color = LoadingIndicatorDefaults.indicatorColor,
) {
    val shapes = LoadingIndicatorDefaults.activeShapes
    // Morph i goes from shape i to the next one, wrapping round to the first.
    val morphs = remember { shapes.indices.map { Morph(shapes[it], shapes[(it + 1) % shapes.size]) } }
    val morphProgress = remember { Animatable(0f) }
    val shapeIndex = remember { mutableIntStateOf(0) }
    val rotation = remember { mutableFloatStateOf(0f) }
    // One full turn every 4666 ms at constant speed, repeated without end, on top of the stepped
    // rotation.
    val spin = rememberInfiniteTransition(label = "spin").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(4666, easing = LinearEasing)),
        label = "spin",
    )
    LaunchedEffect(Unit) {
        // A damping ratio under 1 lets the morph overshoot a little before it settles, and the 0.1
        // threshold decides when it counts as settled.
        val morphSpring = spring(dampingRatio = 0.6f, stiffness = 200f, visibilityThreshold = 0.1f)
        // A new morph starts every 650 ms, or when the last one settles if that takes longer.
        while (true) {
            // The step runs as a child coroutine, so the 650 ms delay counts from the step's
            // start, and join keeps two steps from overlapping.
            val step = launch { rotationAnimationCoroutine(morphProgress, morphSpring, shapes, shapeIndex, rotation) }
            delay(650)
            step.join()
        }
    }
    // Both are reused for every frame: morphToPath overwrites the path and fitPathToSize resets
    // the matrix, so nothing is allocated while drawing.
    val path = remember { Path() }
    val matrix = remember { Matrix() }
    Box(
        modifier = modifier
            .size(size.size)
            .semantics { progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate },
        contentAlignment = Alignment.Center,
    ) {
        Spacer(
            Modifier.fillMaxSize().drawWithContent {
                val progress = morphProgress.value
                // Example: progress 0.5, rotation 90 and spin 180 give 45 + 90 + 180 = 315
                // degrees.
                rotate(progress * 90f + rotation.floatValue + spin.value) {
                    morphToPath(morphs[shapeIndex.intValue], progress, path)
                    // this.size is the Spacer's draw area, so a size set through modifier is what
                    // the shape fills, scaled by scaleFactor.
                    fitPathToSize(path, this.size, LoadingIndicatorDefaults.scaleFactor, matrix)
                    drawPath(path, color)
                }
            }
        )
    }
}

/** The indicator with [message] under it. */
@Composable
fun LoadingIndicator(message: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        LoadingIndicator(LoadingIndicatorSize.Medium)
        Text(
            text = message,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
    }
}
