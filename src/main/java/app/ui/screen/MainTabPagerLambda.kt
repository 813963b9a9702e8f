/*
 * Renders each pager page by looking up the page index in tabs and composing Home, Containers or
 * ControlPanel content. All pages share the captured repository, view model and callbacks. Home's
 * shortcuts scroll the same pagerState from the captured scope. Refresh actions build coroutine
 * helpers from repository, context, viewModel and scope. searchQuery and bottomBarHeight are
 * MutableStates read during composition, and the Containers page writes the query back.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.screen

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import app.container.ContainerRepository
import app.container.ContainerViewModel
import app.navigation.NavGraph
import app.telvolin.AppUpdateInfo
import app.ui.component.ModuleStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.content.Context
import android.net.Uri

/*
 * Page content lambda of the pager in MainTabScreen.
 */
class MainTabPagerLambda(
    private val tabs:         Array<Destination>,
    private val repository:     ContainerRepository,
    private val status:       ModuleStatus,
    private val isStatusPending:         Boolean,
    private val onNavigateToLogs: () -> Unit,
    private val runningCount:       Int,
    private val containerCount:       Int,
    private val isPending:            Boolean,
    private val onOpenContainer:          (Uri?) -> Unit,
    private val onEditContainer:        (String) -> Unit,
    private val onShowContainerLogs:     (String) -> Unit,
    private val viewModel:       ContainerViewModel,
    private val searchQuery:         MutableState<String?>,
    private val onOpenTerminal:    (String) -> Unit,
    private val scope:           CoroutineScope,
    private val pagerState:      PagerState,
    private val context:         Context,
    private val bottomBarHeight:      MutableState<Dp>,
) {

    /**
     * page indexes tabs directly, so an index outside tabs throws ArrayIndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // Destinations other than these three fall to the empty else branch, so such a page
        // renders nothing.
        when (tabs[page]) {
            // Shortcut targets come from tabs.indexOf, which keeps them correct if tabs is
            // reordered. update is read from repository.updateInfo.value at composition time. The
            // HomeNavigationCoroutine object itself is passed as onRefresh, while the other pages
            // build their helper inside a lambda.
            app.ui.screen.Destination.Home -> HomeTabContent(
                update              = repository.updateInfo.value,
                moduleStatus        = status,
                isRootAvailable     = repository.isRootAvailable,
                isStatusPending     = isStatusPending,
                // The install, update or reinstall button opens the installation as Settings' backend row does.
                onManualInstallRequest = { NavGraph.navigate("installation") },
                onNavigateToLogs    = onNavigateToLogs,
                onGoToContainers    = { scope.launch { pagerState.animateScrollToPage(tabs.indexOf(Destination.Containers)) } },
                onGoToControlPanel  = { scope.launch { pagerState.animateScrollToPage(tabs.indexOf(Destination.ControlPanel)) } },
                runningCount        = runningCount,
                containerCount      = containerCount,
                onRefresh           = HomeNavigationCoroutine(repository, context, viewModel, scope),
            )
            // Unlike Home, this page gets isPending rather than isStatusPending. The query-change
            // lambda is remembered with searchQuery as its key, so the same instance survives
            // recomposition while the same MutableState is passed in.
            app.ui.screen.Destination.Containers -> ContainersTabContent(
                isRootAvailable        = repository.isRootAvailable,
                isStatusPending        = isPending,
                onOpenContainer        = onOpenContainer,
                onEditContainer        = onEditContainer,
                onShowContainerLogs    = onShowContainerLogs,
                viewModel              = viewModel,
                onRefresh              = { ContainersLoadCoroutine(repository, context, viewModel, scope)() },
                searchQuery            = searchQuery.value,
                onSearchQueryChange    = remember(searchQuery) { { title: String? -> searchQuery.value = title } },
                bottomPadding          = bottomBarHeight.value,
            )
            // onOpenContainer receives onShowContainerLogs, so opening a container here runs the
            // same callback as the Containers page's logs action. startControlPanel runs anew on
            // every refresh.
            app.ui.screen.Destination.ControlPanel -> ControlPanelTabContent(
                isRootAvailable        = repository.isRootAvailable,
                isStatusPending        = isPending,
                viewModel              = viewModel,
                onRefresh              = { startControlPanel(repository, context, viewModel, scope) },
                onOpenContainer        = onShowContainerLogs,
                onOpenTerminal         = onOpenTerminal,
                bottomPadding          = bottomBarHeight.value,
            )
            else -> {}
        }
    }
}
