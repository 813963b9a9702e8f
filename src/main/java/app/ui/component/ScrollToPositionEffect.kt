/*
 * Moves a ScrollState to a target pixel offset, either with a low-stiffness spring animation or
 * with an immediate jump. The shared isScrolling flag stays true only while this suspend call is
 * running.
 */
package app.ui.component

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

internal suspend fun ScrollToPositionEffect(
    animated: Boolean,
    scrollState: ScrollState,
    targetPosition: Int,
    isScrolling: MutableState<Boolean>,
) {
    // The flag is cleared even when the scroll is cancelled or fails
    isScrolling.value = true
    try {
        if (animated) {
            scrollState.animateScrollTo(targetPosition, spring(stiffness = Spring.StiffnessLow))
        } else {
            scrollState.scrollTo(targetPosition)
        }
    } finally {
        isScrolling.value = false
    }
}
