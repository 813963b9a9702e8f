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
import app.telvolin.AppUpdateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.content.Context

/*
 * Page content lambda of the pager in MainTabScreen.
 */
private class MainTabPagerLambda(
    private val tabs:         Array<Destination>,
    private val profile:     ContainerRepository,
    private val listState:       ModuleStatus,
    private val enabled:         Boolean,
    private val onClick: () -> Unit,
    private val pageIndex:       Int,
    private val pageCount:       Int,
    private val flag:            Boolean,
    private val onEdit:          (String) -> Unit,
    private val onDelete:        (String) -> Unit,
    private val onRefresh:     (String) -> Unit,
    private val viewModel:       ContainerViewModel,
    private val tabTitle:         MutableState<String>,
    private val onTabChange:    (String) -> Unit,
    private val scope:           CoroutineScope,
    private val pagerState:      PagerState,
    private val context:         Context,
    private val elevationState:      MutableState<Dp>,
) : @Composable (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(pagerScope: PagerScope, page: Int) {
        // page indexes tabs directly, so the pager must not report more pages than tabs holds, or
        // this throws. Pages not listed below render nothing.
        when (tabs[page]) {
            app.ui.screen.Destination.Home -> HomeTabContent(
                serviceStatus       = (profile.updateInfo.value as AppUpdateInfo),
                moduleStatus        = listState,
                enabled             = enabled,
                managersPermission          = profile.isRootAvailable,
                skipFirstInstructionStep = onClick,
                onGoToContainers    = { scope.launch { pagerState.animateScrollToPage(tabs.indexOf(Destination.Containers)) } },
                onGoToControlPanel  = { scope.launch { pagerState.animateScrollToPage(tabs.indexOf(Destination.ControlPanel)) } },
                infrastructureState         = pageIndex,
                pageCount           = pageCount,
                onOpenEditConfig    = { HomeNavigationCoroutine(profile, context, viewModel, scope).run() },
            )
            app.ui.screen.Destination.Containers -> ContainersTabContent(
                enabled                = flag,
                isExpanded             = profile.isRootAvailable,
                onEdit         = onEdit,
                onDelete       = onDelete,
                onRefresh  = onRefresh,
                containerViewModel     = viewModel,
                onRefreshContainers    = { ContainersTabCoroutine(profile, context, viewModel, scope).run() },
                mainTitle              = tabTitle.value,
                onFabVisibilityChanged = remember(tabTitle) { { title: String -> tabTitle.value = title } },
                fabHeight              = elevationState.value.value,
            )
            app.ui.screen.Destination.ControlPanel -> ControlPanelTabContent(
                enabled                = flag,
                managersPermission              = profile.isRootAvailable,
                viewModel              = viewModel,
                onOpenControlPanel   = { StartControlPanel(profile, context, viewModel, scope).run() },
                onNavigateToHome       = onRefresh,
                onRefreshPortsFabChange     = onTabChange,
                fabHeight              = elevationState.value.value,
            )
            else -> {}
        }
    }
}
