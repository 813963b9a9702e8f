/*
 * Suspends to jump a pager to the page matching a destination, then reports completion.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.screen

import androidx.compose.foundation.pager.PagerState

suspend fun ScrollToPageEffect(
    targetPage: Destination?,
    pages: Array<Destination>,
    pagerState: PagerState,
    onScrolled: () -> Unit,
) {
    if (targetPage == null) {
        return
    }

    val index = pages.indexOf(targetPage)
    // A destination missing from pages gives -1, so there is no scroll, but onScrolled still runs.
    if (index >= 0) {
        pagerState.scrollToPage(index)
    }

    onScrolled()
}
