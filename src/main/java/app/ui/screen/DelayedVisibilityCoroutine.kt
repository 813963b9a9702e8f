package app.ui.screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Staggered visibility coroutine: shows [showHint] after 60 ms,
 * then [showButton] after a further 120 ms.
 */
suspend fun DelayedVisibilityCoroutine(
    showHint: MutableState<Boolean>,
    showButton: MutableState<Boolean>
) {
    delay(60L)
    showHint.value = true
    // The button appears 180 ms after the start, 120 ms after the hint.
    delay(120L)
    showButton.value = true
}
