/*
 * Animates the list to the first item whose id equals targetTitle. It does nothing when no item
 * matches, since indexOfFirst then returns -1.
 */
package app.ui.screen

import androidx.compose.foundation.lazy.LazyListState

class ScrollToMatchingItemCoroutine(private val items: List<InitServiceInfo>, private val listState: LazyListState, private val targetTitle: String) {
    suspend operator fun invoke() {
        val index = items.indexOfFirst { it.id == targetTitle }
        if (index >= 0) {
            listState.animateScrollToItem(index)
        }
    }
}
