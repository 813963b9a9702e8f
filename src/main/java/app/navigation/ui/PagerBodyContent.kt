/*
 * Turns a bottom-bar tab choice into a pager page: the tab's position in tabs is the page index,
 * and the pager animates to it in the given scope.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.navigation.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import app.ui.screen.Destination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Bottom-bar selection: scrolls the pager to the chosen tab. */
class PagerBodyContent(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val tabs: Array<Destination>,
    private val logContainer: MutableState<String?>,
    private val kind: Int,
) : (Destination) -> Unit {
    override fun invoke(tab: Destination) {
        // launch returns at once, so the click is not blocked while the scroll animates in its own
        // coroutine.
        scope.launch { pagerState.animateScrollToPage(tabs.indexOf(tab)) }
    }
}
