/*
 * Jumps the pager, without animation, to the page at Destination.Home's position in tabs, so the
 * array's order must match the pager's page order.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.screen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

/** Scrolls the pager to the Home tab. */
class HomePageScroller(
    private val pagerState: PagerState,
    private val tabs: Array<Destination>,
) {
    @OptIn(ExperimentalFoundationApi::class)
    suspend fun scroll() {
        val targetIndex = tabs.indexOf(Destination.Home)
        pagerState.scrollToPage(targetIndex)
    }
}
