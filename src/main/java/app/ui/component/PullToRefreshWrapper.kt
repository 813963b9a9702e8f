/*
 * Wraps content in a full-size box that responds to pull-down gestures. The pull state takes
 * nested scroll events from the content, and an indicator sits at the top centre above it. When
 * the state starts refreshing, a launched effect runs the caller's onRefresh through
 * refreshEndDelay. The indicator is drawn at a spring-animated copy of the pull offset rather than
 * the raw offset, so it lags behind the finger and then settles.
 */
package app.ui.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun PullToRefreshWrapper(
    onRefresh: suspend () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val refreshState = rememberPullToRefreshState()
    val isRefreshing = refreshState.isRefreshing
    // A pull sets isRefreshing; the refresh runs and the indicator stays at least 600 ms.
    LaunchedEffect(isRefreshing) {
        // The effect is keyed on isRefreshing, so it runs at first composition and again on every
        // change of the flag, in either direction.
        refreshEndDelay(refreshState, onRefresh)
    }
    val verticalOffset = refreshState.verticalOffset
    // A damping ratio of 0.5 lets the indicator overshoot and bounce a little. A stiffness of 1500
    // makes it settle quickly.
    val springSpec = spring<Float>(
        dampingRatio = 0.5f,
        stiffness = 1500f
    )
    val animatedOffset = animateFloatAsState(
        targetValue = verticalOffset,
        animationSpec = springSpec,
        label = "pullToRefreshOffset"
    )
    Box(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(refreshState.nestedScrollConnection)
    ) {
        // Content is drawn first, so the indicator added after it is drawn on top.
        content()
        PullToRefreshContainer(
            state = refreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .graphicsLayer {
                    // The shift is how far the animated offset lags the raw one. For example, raw
                    // 120 and animated 100 give -20, so the indicator trails the gesture and
                    // springs to catch up.
                    translationY = animatedOffset.value - refreshState.verticalOffset
                },
            indicator = { PullToRefreshDefaults.Indicator(state = it) },
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            contentColor = MaterialTheme.colorScheme.primary
        )
    }
}
