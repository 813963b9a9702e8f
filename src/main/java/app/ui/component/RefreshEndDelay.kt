@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.component

import androidx.compose.material3.pulltorefresh.PullToRefreshState
import kotlinx.coroutines.delay

/**
 * Stops pull-to-refresh only after [onRefresh] completes and at least 600 ms have passed
 * since the refresh started.
 */
suspend fun refreshEndDelay(
  state: PullToRefreshState,
  onRefresh: suspend () -> Unit,
) {
  // When no refresh is in progress, onRefresh is not called.
  if (!state.isRefreshing) return
  val start = System.currentTimeMillis()
  onRefresh()
  val minDuration = 600L
  val elapsed = System.currentTimeMillis() - start
  // For example, a 200 ms refresh waits another 400 ms. A refresh of 600 ms or longer ends at
  // once.
  if (elapsed < minDuration) {
    delay(minDuration - elapsed)
  }
  state.endRefresh()
}
