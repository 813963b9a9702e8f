/*
 * Lays out the main tabbed screen as a full-size horizontal pager inside the padded area, with a
 * bottom bar drawn over the pager's bottom edge. The bar's measured height is turned into dp and
 * stored in a state object. That same state is handed to MainTabPagerLambda, which builds every
 * page from the page list, repository, view model and callbacks. The bar's body content gets the
 * same coroutine scope, pager state, pages and search query as the pages, so both work on one
 * pager.
 */
package app.ui.screen

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.container.ContainerRepository
import app.container.ContainerViewModel
import app.navigation.ui.PagerBodyContent
import app.ui.component.ModuleStatus
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MainTabScreenContent(
    paddingValues: PaddingValues,
    pagerState: PagerState,
    pages: Array<Destination>,
    repository: ContainerRepository,
    status: ModuleStatus,
    isStatusPending: Boolean,
    onNavigateToLogs: () -> Unit,
    runningCount: Int,
    containerCount: Int,
    isPending: Boolean,
    onOpenContainer: (Uri?) -> Unit,
    onEditContainer: (String) -> Unit,
    onShowContainerLogs: (String) -> Unit,
    viewModel: ContainerViewModel,
    searchQuery: MutableState<String?>,
    onOpenTerminal: (String) -> Unit,
    scope: CoroutineScope,
    context: Context,
    selectedDestination: Destination
) {
    // Density is captured here during composition because the onSizeChanged callback below runs
    // outside composition, where LocalDensity.current cannot be read.
    val localDensity = LocalDensity.current
    // This holds 0.dp until the bar is first measured. remember keeps one state object across
    // recompositions, so the size callback and the pager content share it.
    val currentDp = remember { mutableStateOf(0.dp) }
    Box(
        modifier = Modifier.fillMaxSize().padding(paddingValues),
        contentAlignment = Alignment.TopStart,
    ) {
        // The MainTabPagerLambda object is invoked with the PagerScope receiver and the page
        // index, which adapts it to the lambda shape that pageContent expects.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            pageContent = MainTabPagerLambda(
                pages,
                repository,
                status,
                isStatusPending,
                onNavigateToLogs,
                runningCount,
                containerCount,
                isPending,
                onOpenContainer,
                onEditContainer,
                onShowContainerLogs,
                viewModel,
                searchQuery,
                onOpenTerminal,
                scope,
                pagerState,
                context,
                currentDp,
            ).let { pager -> { page -> pager(this, page) } },
        )
        // Both boxes are children of one Box, so this bar overlays the pager rather than sitting
        // below it. Every size change rewrites the height in dp; for example, 160 px at density
        // 2.0 stores 80.dp.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .onSizeChanged { size ->
                    currentDp.value =
                        with(localDensity) { size.height.toDp() }
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The bar shares the scope, pager state, pages and search query with the pager content
            // above.
            MainBottomBar(
                selectedDestination,
                PagerBodyContent(scope, pagerState, pages, searchQuery, 5),
            )
        }
    }
}
