/*
 * Moves a pager to a target page, animating when it is at most one page away and jumping
 * otherwise. For example, going from page 2 to 3 animates, while going to 5 jumps.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.screen

import androidx.compose.foundation.pager.PagerState

class PagerScrollToPageCoroutine(private val targetPage: Int, private val pagerState: PagerState) {
    suspend fun scroll() {
        val currentPage = pagerState.currentPage
        // Animate only to adjacent pages; jump directly to farther ones
        if (Math.abs(this.targetPage - currentPage) <= 1) {
            pagerState.animateScrollToPage(this.targetPage)
        } else {
            pagerState.scrollToPage(this.targetPage)
        }
    }
}
