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
    private val profile:     ContainerRepository,
    private val listState:       ModuleStatus,
    private val enabled:         Boolean,
    private val onClick: () -> Unit,
    private val pageIndex:       Int,
    private val pageCount:       Int,
    private val flag:            Boolean,
    private val onEdit:          (Uri?) -> Unit,
    private val onDelete:        (String) -> Unit,
    private val onRefresh:     (String) -> Unit,
    private val viewModel:       ContainerViewModel,
    private val tabTitle:         MutableState<String?>,
    private val onTabChange:    (String) -> Unit,
    private val scope:           CoroutineScope,
    private val pagerState:      PagerState,
    private val context:         Context,
    private val elevationState:      MutableState<Dp>,
) {

    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // page indexes tabs directly, so the pager must not report more pages than tabs holds, or
        // this throws. Pages not listed below render nothing.
        when (tabs[page]) {
            app.ui.screen.Destination.Home -> HomeTabContent(
                update              = profile.updateInfo.value,
                moduleStatus        = listState,
                isRootAvailable     = profile.isRootAvailable,
                isStatusPending     = enabled,
                // The install, update or reinstall button opens the installation as Settings' backend row does.
                onManualInstallRequest = { NavGraph.navigate("installation") },
                onNavigateToLogs    = onClick,
                onGoToContainers    = { scope.launch { pagerState.animateScrollToPage(tabs.indexOf(Destination.Containers)) } },
                onGoToControlPanel  = { scope.launch { pagerState.animateScrollToPage(tabs.indexOf(Destination.ControlPanel)) } },
                runningCount        = pageIndex,
                containerCount      = pageCount,
                onRefresh           = HomeNavigationCoroutine(profile, context, viewModel, scope),
            )
            app.ui.screen.Destination.Containers -> ContainersTabContent(
                isRootAvailable        = profile.isRootAvailable,
                isStatusPending        = flag,
                onOpenContainer        = onEdit,
                onEditContainer        = onDelete,
                onShowContainerLogs    = onRefresh,
                viewModel              = viewModel,
                onRefresh              = { ContainersLoadCoroutine(profile, context, viewModel, scope)() },
                searchQuery            = tabTitle.value,
                onSearchQueryChange    = remember(tabTitle) { { title: String? -> tabTitle.value = title } },
                bottomPadding          = elevationState.value,
            )
            app.ui.screen.Destination.ControlPanel -> ControlPanelTabContent(
                isRootAvailable        = profile.isRootAvailable,
                isStatusPending        = flag,
                viewModel              = viewModel,
                onRefresh              = { startControlPanel(profile, context, viewModel, scope) },
                onOpenContainer        = onRefresh,
                onOpenTerminal         = onTabChange,
                bottomPadding          = elevationState.value,
            )
            else -> {}
        }
    }
}
