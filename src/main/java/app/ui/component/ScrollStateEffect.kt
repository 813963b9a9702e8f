/*
 * Collects scroll offsets until it is cancelled and updates two threshold flags on each change.
 */
package app.ui.component

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

suspend fun ScrollStateEffect(scrollState: ScrollState, isScrolled: MutableState<Boolean>, showBackToTop: MutableState<Boolean>) {
    snapshotFlow { scrollState.value }
        .collect {
            // Both thresholds are strict and in pixels: at offset 300 only isScrolled is true.
            isScrolled.value = it > 10
            showBackToTop.value = it > 600
        }
}
