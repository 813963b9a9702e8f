package app.ui.util

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.graphics.shapes.RoundedPolygon

/**
 * Animates the morph to its end; when it finishes, moves to the next shape,
 * resets the morph and turns the rotation by 90 degrees.
 */
internal suspend fun rotationAnimationCoroutine(
    animator: Animatable<Float, AnimationVector1D>,
    morphSpring: SpringSpec<Float>,
    shapes: List<RoundedPolygon>,
    shapeIndex: MutableIntState,
    rotation: MutableFloatState
) {
    val endReason = animator.animateTo(
        targetValue = 1f,
        animationSpec = morphSpring
    ).endReason

    // Only a finished morph moves to the next shape. A stop at a bound leaves shape, morph and
    // rotation unchanged.
    if (endReason == AnimationEndReason.Finished) {
        shapeIndex.intValue = (shapeIndex.intValue + 1) % shapes.size
        animator.snapTo(0f)
        // The rotation wraps within 0..270, so 270 + 90 = 360 becomes 0.
        rotation.floatValue = (rotation.floatValue + 90f) % 360f
    }
}
