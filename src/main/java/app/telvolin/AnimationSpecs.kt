/*
 * Supplies shared Compose tween specs of 400, 200 and 150 milliseconds, all using the
 * fast-out-slow-in easing re-exported below.
 */
package app.telvolin

object AnimationSpecs {
    val FastOutSlowInEasing = androidx.compose.animation.core.FastOutSlowInEasing

    fun <T> slowTween() = androidx.compose.animation.core.tween<T>(
        durationMillis = 400,
        easing = FastOutSlowInEasing
    )

    fun <T> fastTween() = androidx.compose.animation.core.tween<T>(
        durationMillis = 150,
        easing = FastOutSlowInEasing
    )

    fun <T> mediumTween() = androidx.compose.animation.core.tween<T>(
        durationMillis = 200,
        easing = FastOutSlowInEasing
    )
}
