/*
 * Shows the installed containers under a system stats card, or a root-unavailable, error, loading
 * or empty state instead, with floating buttons that open a rootfs repository sheet or a file
 * picker for installing. Dialogs for logs, uninstall, progress, management results and sparse
 * image size are opened by state rather than direct calls. That state is the remembered holders
 * that each list item writes, the selected name on the ContainerManager view model, and fields of
 * the ContainerViewModel. Export is two steps: an item stores the container in the pending holder,
 * then launches the document-creation picker, whose result callback reads and clears it. Uninstall
 * needs the exact name typed, and a sparse size must be a whole number from 4 to 512.
 */
package app.ui.screen

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.telvolin.app.R
import app.container.ContainerInfo
import app.container.ContainerManager
import app.container.ContainerViewModel
import app.container.ScanningState
import app.container.SystemStatsViewModel
import app.telvolin.ContainerInfo as ConfigRequest
import app.telvolin.TelvolinPrefs
import app.ui.component.ContainerLogDialog
import app.ui.component.ContainerManagementSheet
import app.ui.component.DialogConfirmLambda
import app.ui.component.DsDialog
import app.ui.component.DsSnackbarHost
import app.ui.component.EmptyState
import app.ui.component.ErrorState
import app.ui.component.OperationProgressDialog
import app.ui.component.RootfsRepoSheet
import app.ui.component.RootUnavailableState
import app.ui.util.LoadingIndicator
import app.ui.util.LoadingIndicatorSize
import kotlinx.coroutines.launch

/**
 * isLoaded and rootAvailable choose which body is shown and whether the floating buttons appear;
 * onMigrate receives the URI from both the file picker path and the repository sheet; a null
 * logContainer reaches the items as an empty string.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContainersScreen(
    isLoaded: Boolean,
    rootAvailable: Boolean = true,
    onMigrate: (Uri?) -> Unit = {},
    onResize: (String) -> Unit = {},
    onDismiss: (String) -> Unit = {},
    containerManager: ContainerViewModel,
    logContainer: String?,
    onLogDismiss: (String?) -> Unit,
    bottomPadding: Dp = 0.dp
) {
    // The scope is bound to this composition, so work launched from dialogs and launchers is
    // cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val statsViewModel: SystemStatsViewModel = viewModel()
    // Used only to read a saved log when the selected container has no live log lines.
    val prefs = TelvolinPrefs.getInstance(context)
    val snackbarHostState = remember { SnackbarHostState() }
    // The same object as the containerManager parameter under a second name; both names are used
    // below.
    val containerManagerVm: ContainerViewModel = containerManager
    // viewModel() returns the instance owned by the current ViewModelStoreOwner, so every
    // recomposition sees the same manager and its selectedName, which opens the log dialog.
    val manager: ContainerManager = viewModel()

    // The State objects are kept, not only the delegated variables, so they can be handed to every
    // list item, which writes them to open the uninstall, sparse-size and export flows here.
    val selectedContainerState = remember { mutableStateOf<ConfigRequest?>(null) }
    var selectedContainer by selectedContainerState
    val sparseSizeState = remember { mutableStateOf<ContainerInfo?>(null) }
    var sparseSizeRequest by sparseSizeState
    val pendingExportState = remember { mutableStateOf<ConfigRequest?>(null) }
    var pendingExport by pendingExportState
    // True while the repository sheet is shown; the small button sets it and the sheet's dismiss
    // clears it.
    var showFab by remember { mutableStateOf(false) }

    // The callback clears pendingExport before checking the URI, so a cancelled picker (null URI)
    // only drops the pending container.
    val exportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument()) { uri ->
        val container = pendingExport
        pendingExport = null
        if (uri != null && container != null) {
            coroutineScope.launch {
                LoadUriCoroutine(manager, container, uri, coroutineScope, snackbarHostState).run()
            }
        }
    }
    // A cancelled picker delivers a null URI and nothing happens.
    val installLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        coroutineScope.launch {
            if (uri != null) {
                PickedFileHandler(context, uri, onMigrate, coroutineScope, snackbarHostState)
            }
        }
    }

    // Read once per composition; whether it is empty decides between the list and the empty or
    // loading branch.
    val containers = containerManager.sortedContainerList.value

    Box(modifier = Modifier.fillMaxSize()) {
        // Checks run in order, so missing root wins over a load failure, and a failed load shows
        // the error even if containers are listed.
        when {
            !rootAvailable -> RootUnavailableState(modifier = Modifier.padding(bottom = bottomPadding))
            !isLoaded -> ErrorState(modifier = Modifier.padding(bottom = bottomPadding))
            containers.isNotEmpty() -> {
                // Remembered and used with indication = null, so a background tap shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // Tapping empty space in the list clears the selection
                val onBackgroundClick = remember(onLogDismiss) { { onLogDismiss(null) } }
                // The 120dp bottom content padding lets the last card scroll clear of the floating
                // button column.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .combinedClickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onBackgroundClick
                        )
                        .padding(horizontal = 16.dp),
                    contentPadding = PaddingValues(top = 8.dp, bottom = 120.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The stats card is the first item, so the index given to items below counts
                    // containers only.
                    item {
                        SystemSummaryCard(viewModel = statsViewModel)
                    }
                    @Suppress("UNCHECKED_CAST")
                    items(containers.size) {
                        // Each item gets the whole list and its index, plus the shared holders and
                        // the export launcher it needs to start those flows.
                        ContainerItemContent(containers, manager, logContainer ?: "", coroutineScope, containerManagerVm, statsViewModel, snackbarHostState, onLogDismiss, onResize, onDismiss,
                            selectedContainerState as MutableState<Any?>, sparseSizeState as MutableState<Any?>, exportLauncher, pendingExportState)(this, it)
                    }
                }
            }
            else -> {
                // An empty list during a scan shows a spinner rather than the "no containers"
                // message.
                if (containerManager.isScanning.value) {
                    Box(
                        modifier = Modifier.fillMaxSize().padding(bottom = bottomPadding),
                        contentAlignment = Alignment.Center
                    ) {
                        LoadingIndicator(LoadingIndicatorSize.Large)
                    }
                } else {
                    EmptyState(
                        icon = Icons.Default.Storage,
                        title = context.getString(R.string.no_containers_installed),
                        description = context.getString(R.string.install_container_description),
                        modifier = Modifier.padding(bottom = bottomPadding)
                    )
                }
            }
        }

        // Same conditions that put the list or empty state on screen, so the buttons never appear
        // over the root or error states.
        if (isLoaded && rootAvailable) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .navigationBarsPadding()
                    .padding(end = 24.dp, bottom = 88.dp),
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // remember without keys keeps one lambda across recompositions; it writes the
                // delegated showFab state.
                SmallFloatingActionButton(
                    onClick = remember { { showFab = true } },
                    shape = RoundedCornerShape(16.dp),
                    containerColor = MaterialTheme.colorScheme.secondaryContainer,
                    contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                    elevation = FloatingActionButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp)
                ) {
                    RepoFabIcon(context)
                }
                ExtendedFloatingActionButton(
                    text = { InstallLabel(context)() },
                    icon = { Icon(Icons.Default.Add, contentDescription = null) },
                    onClick = { installLauncher.launch(arrayOf("*/*")) },
                    shape = RoundedCornerShape(20.dp),
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                )
            }
        }

        if (showFab) {
            // Recreate the dialog when the orientation changes
            key(LocalConfiguration.current.orientation) {
                // The dismiss lambda is remembered inside the key block, so it is recreated with
                // the sheet when orientation changes.
                val onRepoDismiss = remember { { showFab = false } }
                // The sheet hands back a URI string, parsed here so it reaches the same onMigrate
                // callback as a picked file.
                val onRepoInstall = remember(onMigrate) { { uri: String -> onMigrate(Uri.parse(uri)) } }
                RootfsRepoSheet(onRepoDismiss, onRepoInstall)
            }
        }

        // Lifted 100dp so snackbars sit above the floating buttons.
        DsSnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 100.dp)
        )

        // The log dialog follows the manager's selectedName, not the logContainer parameter;
        // closing it sets that name back to null.
        val logContainerName = manager.selectedName.value
        if (logContainerName != null) {
            // Live lines win; the saved log is read only when the live list is empty. For example,
            // no live lines and a saved "3:done" give a dialog with (3, "done").
            val liveLogs = containerManagerVm.statsByContainer[logContainerName]?.toList() ?: emptyList()
            var savedLogs: List<Pair<Int, String>> = emptyList()
            if (liveLogs.isEmpty()) {
                savedLogs = savedContainerLog(prefs, logContainerName)
            }
            val logs = if (liveLogs.isEmpty()) savedLogs else liveLogs
            // Marks the dialog as streaming only when this container is the one whose log is
            // active.
            val isStreaming = containerManagerVm.activeLogContainer == logContainerName
            // Keyed on the view model and name, so the clear action always targets the container
            // currently shown.
            val onClearLogs = remember(containerManagerVm, logContainerName) {
                { containerManagerVm.clearLogs(logContainerName) }
            }
            ContainerLogDialog(
                context.getString(R.string.logs_title, logContainerName),
                logs,
                { manager.selectedName.value = null },
                onClearLogs,
                isStreaming
            )
        }

        // Confirming clears selectedContainer before launching the uninstall, so the dialog closes
        // at once instead of waiting for the work.
        selectedContainer?.let { container ->
            val onUninstallDismiss = remember { { selectedContainer = null } }
            UninstallConfirmationDialog(
                containerName = container.name,
                onConfirm = {
                    selectedContainer = null
                    coroutineScope.launch {
                        containerManagerVm.uninstallContainer(container, containerManager, snackbarHostState)
                    }
                },
                onDismiss = onUninstallDismiss
            )
        }

        (containerManagerVm.scanningState as? ScanningState.InProgress)?.let { state ->
            OperationProgressDialog(state.message)
        }

        // A non-null result shows the management sheet; dismissing clears it in the view model,
        // which hides the sheet.
        containerManagerVm.sortedContainers?.let { results ->
            val onResultsDismiss = remember(containerManagerVm) { { containerManagerVm.clearSortedContainers() } }
            ContainerManagementSheet(results, onResultsDismiss)
        }
    }

    // The request's type picks the mode: FullInfo means migrate, SparseInfo means resize.
    sparseSizeRequest?.let { request ->
        val isMigrate = request is ContainerInfo.FullInfo
        // Used as a value, this when must be exhaustive, so it compiles without an else only while
        // these two types cover every ContainerInfo.
        val container = when (request) {
            is ContainerInfo.FullInfo -> request.container
            is ContainerInfo.SparseInfo -> request.container
        }
        val title = context.getString(if (isMigrate) R.string.migrate_dialog_title else R.string.resize_dialog_title)
        val description = context.getString(
            if (isMigrate) R.string.migrate_dialog_message else R.string.resize_dialog_message,
            container.name
        )
        // Resizing starts from the current size; migration has nothing to compare against
        val currentSize = if (request is ContainerInfo.SparseInfo) container.sparseImageSizeGb else null
        val onSparseDismiss = remember { { sparseSizeRequest = null } }
        // With no recorded image size the field starts at 8.
        SparseSizeDialog(
            title = title,
            description = description,
            defaultSize = container.sparseImageSizeGb ?: 8,
            onConfirm = { size ->
                sparseSizeRequest = null
                coroutineScope.launch {
                    // The original request is passed on so the view model can tell migration from
                    // resizing.
                    containerManagerVm.applySparseSize(request, size, containerManager)
                }
            },
            onDismiss = onSparseDismiss,
            currentSize = currentSize
        )
    }
}

/**
 * Collects a sparse image size in GB; confirm stays disabled while the text is invalid or equals
 * currentSize.
 */
@Composable
fun SparseSizeDialog(
    title: String,
    description: String,
    defaultSize: Int,
    onConfirm: (Int) -> Unit,
    onDismiss: () -> Unit,
    currentSize: Int? = null
) {
    val context: Context = LocalContext.current
    // Remembered without a key, so a later change to defaultSize does not reset what the user
    // typed.
    var sizeString by remember { mutableStateOf(defaultSize.toString()) }
    val size = sizeString.toIntOrNull()
    // "3", "600" and "abc" are all invalid (the last parses to null); "16" is valid.
    val isValid = size != null && size in 4..512
    val isError = !isValid
    // With currentSize 16, typing 16 disables confirm; when currentSize is null, as in migration,
    // this is never true.
    val isSameSize = currentSize != null && size == currentSize
    val canConfirm = !isError && !isSameSize
    DsDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.imePadding(),
        buttons = {
            SparseSizeDialogButtons(context, onDismiss, size, onConfirm, canConfirm)()
        }
    ) {
        SparseSizeDialogContent(
            title = title,
            description = description,
            canConfirm = canConfirm,
            sizeString = sizeString,
            onSizeChange = { sizeString = it },
            context = context,
            isError = isError,
            isSameSize = isSameSize,
            currentSize = currentSize
        )
    }
}

/**
 * Asks the user to type the container name; confirm is enabled only on an exact, case-sensitive
 * match, so "ubuntu" does not confirm "Ubuntu".
 */
@Composable
fun UninstallConfirmationDialog(
    containerName: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    val context: Context = LocalContext.current
    // Passed to the content as a holder so the text field there can write it while this function
    // compares it.
    val inputText = remember { mutableStateOf("") }
    val isConfirmed = inputText.value == containerName

    // The container colour is the theme's error colour at 30% alpha.
    DsDialog(
        onDismissRequest = onDismiss,
        containerColor = MaterialTheme.colorScheme.error.copy(alpha = 0.3f),
        buttons = {
            DialogConfirmLambda(context, onDismiss, onConfirm, isConfirmed)
        }
    ) {
        UninstallDialogContent(context, containerName, isConfirmed, inputText)
    }
}

/**
 * The operation log saved for the container [name] (TelvolinPrefs.saveContainerLog), as (number,
 * text) lines; empty when none is saved. The logs dialog and the log viewer read it.
 */
fun savedContainerLog(prefs: TelvolinPrefs, name: String): List<Pair<Int, String>> {
    var savedLogs: List<Pair<Int, String>> = emptyList()
    // Fall back to the log persisted as "<line>:<text>" entries
    val logText = prefs.prefs.getString("container_log_$name", null)
    if (logText != null) {
        val parsed = ArrayList<Pair<Int, String>>()
        // savedLogs points at the list before it is filled, so the return value holds every parsed
        // line.
        savedLogs = parsed
        for (line in logText.split("\n")) {
            // limit = 2 keeps colons inside the text: "12:a:b" gives (12, "a:b").
            val parts = line.split(":", limit = 2)
            val lineNumber = if (parts.size == 2) parts[0].toIntOrNull() else null
            // Lines with no colon or a non-numeric prefix, such as blank lines or "x:y", are
            // dropped.
            if (lineNumber != null) {
                parsed.add(Pair(lineNumber, parts[1]))
            }
        }
    }
    // Empty when no log is stored or every line is malformed.
    return savedLogs
}
