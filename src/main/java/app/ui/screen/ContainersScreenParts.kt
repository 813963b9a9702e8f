package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.container.ContainerManager
import app.container.ContainerViewModel
import app.container.SystemStatsViewModel
import app.telvolin.ContainerInfo
import app.ui.component.ContainerCardActions
import com.telvolin.app.R
import kotlinx.coroutines.launch

/**
 * A card of the containers list: a tap enters a running container (onDismiss, the details
 * route) or expands a stopped one; Edit takes the edit route (onResize); the logs icon opens the
 * logs dialog; start, stop and restart run through SnackbarLambda (its modes 0, 1, 2) under the
 * view model's progress dialog and live log, and the list is scanned again after.
 */
@Composable
fun ContainerCard(
    container: ContainerInfo,
    containerViewModel: ContainerViewModel,
    containerManager: ContainerViewModel,
    isSelected: Boolean,
    onSelect: (String?) -> Unit,
    onResize: (String) -> Unit,
    onDismiss: (String) -> Unit,
    onShowUninstall: () -> Unit,
    onShowMigrate: () -> Unit,
    onShowResize: () -> Unit,
    onExport: () -> Unit,
    onShowMessage: (String) -> Unit,
    snackbarHostState: SnackbarHostState,
) {
    val scope = rememberCoroutineScope()
    val manager: ContainerManager = viewModel()
    val statsViewModel: SystemStatsViewModel = viewModel()
    val operate = { mode: Int, operation: String ->
        scope.launch {
            containerViewModel.operate(container, operation) {
                SnackbarLambda(scope, manager, container, containerViewModel, statsViewModel, snackbarHostState, mode)().join()
                // A failed start leaves its output here; it opens the sheet.
                statsViewModel.errorMessage?.also { statsViewModel.errorMessage = null }?.lines()
            }
            containerManager.scanContainers()
        }
        Unit
    }
    app.ui.component.ContainerCard(
        container,
        ContainerCardActions(
            { operate(0, "start") }, { operate(1, "stop") }, { operate(2, "restart") },
            { onResize(container.name) }, { onDismiss(container.name) },
            onShowUninstall, onShowMigrate, onShowResize, onExport,
            { onSelect(if (isSelected) null else container.name) },
            { containerViewModel.selectedLogContainer = container.name },
        ),
        isExpanded = isSelected,
    )
}

/** The running containers the stats poller reads, with their summed CPU and RAM. */
@Composable
fun SystemSummaryCard(viewModel: SystemStatsViewModel) {
    val context = LocalContext.current
    val stats = viewModel.statsByContainer.values
    Surface(Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.large, color = MaterialTheme.colorScheme.secondaryContainer) {
        Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(context.getString(R.string.summary_running, stats.size), Modifier.weight(1f))
            Text(context.getString(R.string.cpu) + " " + context.getString(R.string.cpu_percent_label, stats.sumOf { it.cpuUsage ?: 0.0 }))
            Text(context.getString(R.string.ram) + " " + stats.sumOf { it.ramUsageMb ?: 0L } + " MB")
        }
    }
}

/** Title, description and the size field of the sparse image dialog, with why confirm is off. */
@Composable
fun ColumnScope.SparseSizeDialogContent(
    title: String,
    description: String,
    canConfirm: Boolean,
    sizeString: String,
    onSizeChange: (String) -> Unit,
    context: Context,
    isError: Boolean,
    isSameSize: Boolean,
    currentSize: Int?,
) {
    Text(title, style = MaterialTheme.typography.titleLarge)
    Text(description, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
    OutlinedTextField(
        value = sizeString,
        onValueChange = onSizeChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(context.getString(R.string.sparse_size)) },
        singleLine = true,
        isError = !canConfirm,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        supportingText = when {
            isError -> ({ Text(context.getString(R.string.sparse_size_range)) })
            isSameSize && currentSize != null -> ({ Text(context.getString(R.string.sparse_size_same, currentSize)) })
            else -> null
        },
    )
}
