/*
 * Thin composable wrappers for the main tabbed screen: each forwards its arguments to a content
 * builder (MainTopBarContent, MainTabScreenContent or HomeTabContent) and invokes at once the
 * composable that the top-bar and Home builders return. MainTopBarTitle is the one piece with
 * logic of its own. It reads the shared logContainer state, so the title follows whichever
 * container's log is open on the Containers tab. The file-level opt-in covers the foundation pager
 * API behind PagerState.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.screen

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.container.ContainerRepository
import app.container.ContainerViewModel
import app.telvolin.AppUpdateInfo
import app.ui.component.ModuleStatus
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope

/**
 * Calls the returned composable in this same composition, so the bar is drawn again whenever
 * MainTopBar is.
 */
@Composable
fun MainTopBar(
    logContainer: MutableState<String?>,
    context: Context,
    selectedDestination: Destination,
    onNavigateToSettings: () -> Unit,
) {
    MainTopBarContent(logContainer, context, selectedDestination, onNavigateToSettings)()
}

/** The current tab's name; on the Containers tab with a container's logs open, "Logs: <name>". */
class MainTopBarTitle(
    private val logContainer: MutableState<String?>,
    private val context: Context,
    private val destination: Destination?,
) {
    @Composable
    operator fun invoke() {
        // Reading logContainer.value during composition subscribes this title, so setting or
        // clearing the name redraws it.
        val name = logContainer.value
        // Example: on Containers with the name "web", logs_title is formatted with "web". On any
        // other tab, or with a null name, the tab's own label shows, and a null destination falls
        // back to Home's label.
        Text(
            if (destination == Destination.Containers && name != null) context.getString(R.string.logs_title, name)
            else context.getString((destination ?: Destination.Home).label)
        )
    }
}

@Composable
fun MainTabPager(
    paddingValues: PaddingValues,
    pagerState: PagerState,
    pages: Array<Destination>,
    repository: ContainerRepository,
    status: ModuleStatus,
    isStatusPending: Boolean,
    onNavigateToLogs: () -> Unit,
    runningCount: Int,
    containerCount: Int,
    isRootAvailable: Boolean,
    onOpenContainer: (Uri?) -> Unit,
    onEditContainer: (String) -> Unit,
    onShowContainerLogs: (String) -> Unit,
    viewModel: ContainerViewModel,
    searchQuery: MutableState<String?>,
    onOpenTerminal: (String) -> Unit,
    scope: CoroutineScope,
    context: Context,
    selectedDestination: Destination,
) {
    // Arguments are positional, so their order must match MainTabScreenContent's parameter list
    // exactly.
    MainTabScreenContent(
        paddingValues, pagerState, pages, repository, status, isStatusPending, onNavigateToLogs,
        runningCount, containerCount, isStatusPending, onOpenContainer, onEditContainer, onShowContainerLogs,
        viewModel, searchQuery, onOpenTerminal, scope, context, selectedDestination,
    )
}

/** The Home tab body: status card, count cards, system info and help. */
@Composable
fun ActionCard(
    moduleStatus: ModuleStatus,
    isRootAvailable: Boolean,
    isStatusPending: Boolean,
    update: AppUpdateInfo?,
    refreshCount: MutableState<Int>,
    onManualInstallRequest: () -> Unit,
    context: Context,
    buttonState: MutableState<Int>,
    onNavigateToLogs: () -> Unit,
    onGoToContainers: () -> Unit,
    onGoToControlPanel: () -> Unit,
    runningCount: Int,
    containerCount: Int,
) {
    // HomeTabContent takes these values in a different order from this function's parameters:
    // isStatusPending comes before isRootAvailable, the two counts swap places, and
    // onNavigateToLogs moves to the end.
    HomeTabContent(
        moduleStatus, isStatusPending, isRootAvailable, update, refreshCount, onManualInstallRequest, context,
        buttonState, onGoToContainers, onGoToControlPanel, containerCount, runningCount, onNavigateToLogs,
    )()
}
