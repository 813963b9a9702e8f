/*
 * Jumps the pager, without animation, to the index the given destination has in the page array.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.screen

import androidx.compose.foundation.pager.PagerState

suspend fun ScrollToPageEffect2(
    pagerState: PagerState,
    screenPageArray: Array<Destination>,
    nextPanel: Destination
) {
    pagerState.scrollToPage(screenPageArray.indexOf(nextPanel))
}
