package app.ui.component

import androidx.compose.foundation.ScrollState

/**
 * Scrolls a [ScrollState] to the bottom.
 */
internal suspend fun ScrollToEndEffect(scrollState: ScrollState) {
    // This jumps to the bottom without animation, using maxValue as it is at call time. Content
    // added later is not followed.
    scrollState.scrollTo(scrollState.maxValue)
}
