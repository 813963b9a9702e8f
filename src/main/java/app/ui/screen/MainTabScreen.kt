/*
 * Builds the app's main tabbed screen, a pager with one page per Destination, and the tab bodies,
 * each of which wraps its screen in PullToRefreshWrapper and awaits the caller's onRefresh.
 * MainTabScreen owns the shared state: the pager position, the Containers tab's selected card and
 * a saved one-shot refresh flag. It also derives the module status shown on Home, preferring a
 * status saved in preferences until the live backend status leaves Idle. The derived values flow
 * down into MainTabPager. initializeBackend refreshes root and repository state first, and only
 * with root available goes on to prepare the backend and reload containers for the selected tab.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.screen

import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.container.ContainerManager
import app.container.ContainerRepository
import app.container.ContainerViewModel
import app.telvolin.AppUpdateInfo
import app.telvolin.BackendManager
import app.telvolin.DefaultHolder
import app.telvolin.Failed
import app.telvolin.Idle
import app.telvolin.NoneState
import app.telvolin.Ready
import app.telvolin.Stopped
import app.telvolin.TelvolinPrefs
import app.telvolin.ContainerListLoader
import app.ui.component.ModuleStatus
import app.ui.component.PullToRefreshWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Control panel tab body: each pull raises refreshCount and then awaits onRefresh, while start and
 * stop run viewModel.runOperation in a coroutine of this composition's scope, each passing a
 * ClearErrorAction built on that scope and on this composable's snackbar host.
 */
@Composable
fun ControlPanelTabContent(
    isRootAvailable: Boolean,
    isStatusPending: Boolean,
    viewModel: ContainerViewModel,
    onRefresh: suspend () -> Unit,
    onOpenContainer: (String) -> Unit,
    onOpenTerminal: (String) -> Unit,
    bottomPadding: Dp = 0.dp,
) {
    // Plain remember, not rememberSaveable, so the count starts again at 0 whenever this tab body
    // leaves the composition.
    val refreshCount = remember { mutableStateOf(0) }
    val scope = rememberCoroutineScope()
    // The same host object goes to ControlPanelScreen and to every ClearErrorAction created below,
    // so all of them refer to one snackbar host.
    val snackbarHostState = remember { SnackbarHostState() }
    // The count is raised before onRefresh suspends, so it counts refreshes that were started,
    // including ones that fail or are cancelled.
    PullToRefreshWrapper(
        onRefresh = {
            refreshCount.value++
            onRefresh()
        },
    ) {
        // Each start or stop tap launches its own coroutine, and all of them are cancelled when
        // rememberCoroutineScope's scope ends with this composable.
        ControlPanelScreen(
            backendAvailable = isStatusPending,
            rootAvailable = isRootAvailable,
            controller = viewModel,
            // The same start and stop as the Containers tab's cards.
            onStart = { scope.launch { viewModel.runOperation(it, "start", viewModel, ClearErrorAction(scope, snackbarHostState, 1)) } },
            onStop = { scope.launch { viewModel.runOperation(it, "stop", viewModel, ClearErrorAction(scope, snackbarHostState, 1)) } },
            bottomPadding = bottomPadding,
            snackbarHostState = snackbarHostState,
        )
    }
}

// ── Container Screen ──

@Composable
fun ContainersTabContent(
    isRootAvailable: Boolean,
    isStatusPending: Boolean,
    onOpenContainer: (Uri?) -> Unit,
    onEditContainer: (String) -> Unit,
    onShowContainerLogs: (String) -> Unit,
    viewModel: ContainerViewModel,
    onRefresh: suspend () -> Unit,
    searchQuery: String?,
    onSearchQueryChange: (String?) -> Unit,
    bottomPadding: Dp = 0.dp,
) {
    // Unlike the Home and control panel tabs, this tab keeps no refresh count, and a pull only
    // awaits onRefresh.
    PullToRefreshWrapper(
        onRefresh = { onRefresh() },
    ) {
        // searchQuery goes in as logContainer and changes come back through onSearchQueryChange,
        // so the state stays with the caller and is not held here.
        ContainersScreen(
            isLoaded = isStatusPending,
            rootAvailable = isRootAvailable,
            onMigrate = onOpenContainer,
            onResize = onEditContainer,
            onDismiss = onShowContainerLogs,
            containerManager = viewModel,
            logContainer = searchQuery,
            onLogDismiss = onSearchQueryChange,
            bottomPadding = bottomPadding,
        )
    }
}

// ── Home Screen ──

@Composable
fun HomeTabContent(
    update: AppUpdateInfo?,
    moduleStatus: ModuleStatus,
    isRootAvailable: Boolean,
    isStatusPending: Boolean,
    onManualInstallRequest: () -> Unit,
    onNavigateToLogs: () -> Unit,
    onGoToContainers: () -> Unit,
    onGoToControlPanel: () -> Unit,
    runningCount: Int,
    containerCount: Int,
    onRefresh: suspend () -> Unit,
) {
    val context = LocalContext.current
    val refreshCount = remember { mutableStateOf(0) }
    // Keyed on moduleStatus, so it starts again at 0 each time the module status changes.
    val buttonState = remember(moduleStatus) { mutableStateOf(0) }

    PullToRefreshWrapper(
        onRefresh = {
            refreshCount.value++
            onRefresh()
        },
    ) {
        // ActionCard receives the MutableState objects themselves rather than their values, so it
        // can both read and write refreshCount and buttonState.
        ActionCard(
            moduleStatus = moduleStatus,
            isRootAvailable = isRootAvailable,
            isStatusPending = isStatusPending,
            update = update,
            refreshCount = refreshCount,
            onManualInstallRequest = onManualInstallRequest,
            context = context,
            buttonState = buttonState,
            onNavigateToLogs = onNavigateToLogs,
            onGoToContainers = onGoToContainers,
            onGoToControlPanel = onGoToControlPanel,
            runningCount = runningCount,
            containerCount = containerCount,
        )
    }
}

// ── Main Scaffold ──

@Composable
fun MainTabScreen(
    repository: ContainerRepository,
    viewModel: ContainerViewModel,
    refreshRequested: Boolean = false,
    initialTab: Destination? = null,
    onInitialTabHandled: () -> Unit = {},
    onNavigateToSettings: () -> Unit = {},
    onNavigateToLogs: () -> Unit = {},
    onOpenContainer: (Uri?) -> Unit = {},
    onEditContainer: (String) -> Unit = {},
    onShowContainerLogs: (String) -> Unit = {},
    onOpenTerminal: (String) -> Unit = {},
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Remembered, so the same array, and therefore the same indexOf positions, is used on every
    // recomposition.
    val pages = remember { Destination.values() }
    // A shortcut's tab is the first page, so it shows before the pager's first layout (which a scroll waits for).
    val pagerState = rememberPagerState(initialPage = initialTab?.let { pages.indexOf(it) } ?: 0, pageCount = { pages.size })
    // pageCount is pages.size, so currentPage is always a valid index into pages.
    val selectedDestination = pages[pagerState.currentPage]

    // Re-runs whenever initialTab changes. The jump is instant because scrollToPage does not
    // animate, and onInitialTabHandled runs only after the scroll returns.
    LaunchedEffect(initialTab) {
        if (initialTab != null) {
            pagerState.scrollToPage(pages.indexOf(initialTab))
            onInitialTabHandled()
        }
    }

    // The Containers tab's selected (expanded) card.
    val searchQuery = rememberSaveable { mutableStateOf<String?>(null) }

    // Back from any other tab returns to Home
    BackHandler(enabled = selectedDestination != Destination.Home) {
        // The back callback is not a suspend context, so the animated scroll is launched in the
        // composition's scope.
        scope.launch { pagerState.animateScrollToPage(pages.indexOf(Destination.Home)) }
    }

    // Kept in saved state, so a recreated screen that still receives refreshRequested = true does
    // not refresh a second time.
    val refreshHandled = rememberSaveable { mutableStateOf(false) }
    // Also runs on first composition. Root status is refreshed first, then the container list.
    LaunchedEffect(refreshRequested) {
        if (refreshRequested && !refreshHandled.value) {
            repository.refreshRootStatus()
            viewModel.refresh()
            // Set once the refresh is done, so one cut off by leaving the screen runs again on return.
            refreshHandled.value = true
        }
    }
    // The backend status is loaded on entry, and checked again when coming from the installation.
    ServiceStartEffect(refreshRequested, repository, viewModel, rememberSaveable { mutableStateOf(false) })
    // Whenever root becomes available, including when it is already available at first
    // composition, the container list is reloaded. A change to false does nothing.
    LaunchedEffect(repository.isRootAvailable) {
        if (repository.isRootAvailable) {
            viewModel.refresh()
        }
    }

    val backendStatus = repository.statusState.value
    // Remembered, so getInstance is not called again on every recomposition.
    val prefs = remember { TelvolinPrefs.getInstance(context) }

    // Last module status saved in preferences
    val status11 = remember {
        // Each listed name maps to the ModuleStatus of the same name. A missing key or any other
        // stored value gives null, which falls through to the live backend status below.
        mutableStateOf(
            when (prefs.prefs.getString("backend_status", null)) {
                "UpdateAvailable" -> ModuleStatus.UpdateAvailable
                "ModuleMissing" -> ModuleStatus.ModuleMissing
                "NotInstalled" -> ModuleStatus.NotInstalled
                "Corrupted" -> ModuleStatus.Corrupted
                "" -> ModuleStatus.Working
                else -> null
            }
        )
    }
    val lastInstalled = remember { mutableStateOf(repository.isInstalled) }
    // Once the backend reports anything other than Idle, the saved status is dropped for the rest
    // of this composition, and status follows the live value from then on.
    LaunchedEffect(backendStatus, repository.isInstalled) {
        if (backendStatus !is Idle) {
            status11.value = null
        }
        lastInstalled.value = repository.isInstalled
    }
    // A saved status wins when present. Otherwise the when, which has no else branch, maps every
    // backend state to one ModuleStatus. For example, with nothing saved and a Failed backend, the
    // result is ModuleMissing.
    val status = status11.value ?: when (backendStatus) {
        is Idle, is NoneState -> ModuleStatus.Working
        is DefaultHolder -> ModuleStatus.UpdateAvailable
        is Stopped -> ModuleStatus.NotInstalled
        is Ready -> ModuleStatus.Corrupted
        is Failed -> ModuleStatus.ModuleMissing
    }

    val isRootAvailable = repository.isRootAvailable
    // True only while runningState is false and no saved status is in use. For example, with
    // runningState false and status11 cleared by the effect above, the value is true.
    val isStatusPending = !repository.runningState.value && status11.value == null
    val runningCount = viewModel.runningCount.value
    val containerCount = viewModel.containerCount.value

    // The Scaffold paints no background and adds no window-inset padding of its own, and bottomBar
    // is left empty.
    Scaffold(
        topBar = {
            // Titled by the container whose logs dialog is open (the manager ContainersScreen shares).
            MainTopBar(viewModel<ContainerManager>().selectedName, context, selectedDestination, onNavigateToSettings)
        },
        bottomBar = {},
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets(0),
    ) { paddingValues ->
        MainTabPager(
            paddingValues = paddingValues,
            pagerState = pagerState,
            pages = pages,
            repository = repository,
            status = status,
            isStatusPending = isStatusPending,
            onNavigateToLogs = onNavigateToLogs,
            runningCount = runningCount,
            containerCount = containerCount,
            isRootAvailable = isRootAvailable,
            onOpenContainer = onOpenContainer,
            onEditContainer = onEditContainer,
            onShowContainerLogs = onShowContainerLogs,
            viewModel = viewModel,
            searchQuery = searchQuery,
            onOpenTerminal = onOpenTerminal,
            scope = scope,
            context = context,
            selectedDestination = selectedDestination,
        )
    }
}

/**
 * Refreshes root status and repository state, then stops early without root. With root, it
 * prepares the backend, refreshes its status, and reloads containers according to the selected
 * tab's ordinal. Ordinals other than 0, 1 and 2 load nothing.
 */
suspend fun initializeBackend(
    repository: ContainerRepository,
    context: Context,
    viewModel: ContainerViewModel,
    scope: CoroutineScope,
    selectedDestination: Destination,
) {
    repository.refreshRootStatus()
    repository.refreshState()
    // Without root, the backend is neither prepared nor queried, and no containers are loaded.
    if (!repository.isRootAvailable) {
        return
    }

    BackendManager.prepare(context)
    BackendManager.refreshStatus(context)

    // Tabs are matched by their position in Destination
    when (selectedDestination.ordinal) {
        0, 1 -> viewModel.refresh()
        // With at least one running container, the list loaded on the IO dispatcher is shown at
        // once on Main, and the full refresh follows afterwards.
        2 -> {
            val containers = withContext(Dispatchers.IO) { ContainerListLoader() }
            if (containers.any { it.isRunning }) {
                withContext(Dispatchers.Main) { viewModel.updateContainers(containers) }
                // Launched rather than awaited, so initializeBackend returns once the loaded list
                // is shown, while the refresh keeps running in scope.
                scope.launch { viewModel.refresh() }
            } else {
                // When nothing is running, the loaded list is not shown, and the refresh is
                // awaited instead.
                viewModel.refresh()
            }
        }
    }
}

@Composable
fun MainBottomBar(
    selected: Destination,
    onSelect: (Destination) -> Unit,
) {
    val context = LocalContext.current
    val items = Destination.entries
    val selectedIndex = items.indexOf(selected)

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        color = MaterialTheme.colorScheme.surfaceContainer,
        shadowElevation = 0.dp,
    ) {
        // BottomBarContent(...) produces a value that the trailing () invokes inside the Surface.
        BottomBarContent(
            items = items,
            index = selectedIndex,
            selected = selected,
            onSelect = onSelect,
            context = context,
        )()
    }
}
