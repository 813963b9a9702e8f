/*
 * Scrolls a ScrollState toward the position of the last selected key whenever that target changes,
 * animating each move and cancelling an older animation when a newer one starts.
 */
package app.ui.component

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.ScrollOnChangeEffect(
    items: List<Any>,
    scrollState: ScrollState,
    selectionActive: Boolean,
    lastSelectedKey: MutableState<Any?>,
    lastObservedSelectionOrdinal: MutableState<Any?>
) {
    // Running scroll animation, cancelled when a newer target arrives.
    var scrollJob: Job? = null
    snapshotFlow {
        val index = items.indexOf(lastSelectedKey.value)
        // The target is proportional to the key's index: maxValue 1000 with index 3 of 10 items
        // gives 300. A missing key or inactive selection yields null, and then nothing scrolls.
        if (selectionActive && index >= 0) scrollState.maxValue * index / items.size else null
    }.collect { target ->
        if (target == null || lastObservedSelectionOrdinal.value == target) return@collect
        lastObservedSelectionOrdinal.value = target
        scrollJob?.cancel()
        scrollJob = launch { scrollState.animateScrollTo(target) }
    }
}
