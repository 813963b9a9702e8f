/*
 * Holds two pieces of the containers screen. The summary card totals the values of
 * SystemStatsViewModel.statsByContainer at composition time. The sparse-size dialog body does no
 * validation of its own: it maps the caller's flags to the field's error styling and to one
 * supporting line.
 */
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.container.SystemStatsViewModel
import com.telvolin.app.R

/** The running containers the stats poller reads, with their summed CPU and RAM. */
@Composable
fun SystemSummaryCard(viewModel: SystemStatsViewModel) {
    // The strings come from the composition's context, so they follow the current locale and
    // configuration.
    val context = LocalContext.current
    // The running count is the number of map entries, one per container the poller has stats for.
    val stats = viewModel.statsByContainer.values
    Surface(Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.large, color = MaterialTheme.colorScheme.secondaryContainer) {
        Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // weight(1f) gives the count all the leftover width, so the CPU and RAM texts sit at
            // the end of the row.
            Text(context.getString(R.string.summary_running, stats.size), Modifier.weight(1f))
            // A null cpuUsage counts as 0.0, so 12.5, null and 3.0 sum to 15.5, which
            // cpu_percent_label then formats.
            Text(context.getString(R.string.cpu) + " " + context.getString(R.string.cpu_percent_label, stats.sumOf { it.cpuUsage ?: 0.0 }))
            // A null RAM value counts as 0; the Long sum is joined to " MB" without locale
            // formatting, for example 512 + 256 gives "768 MB".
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
    // isError follows !canConfirm rather than the isError parameter, so the field turns red for
    // any reason confirm is off, including an unchanged size.
    OutlinedTextField(
        value = sizeString,
        onValueChange = onSizeChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(context.getString(R.string.sparse_size)) },
        singleLine = true,
        isError = !canConfirm,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        supportingText = when {
            // Branch order makes the range message win when both flags are set; for example, an
            // out-of-range value that equals the current size shows only sparse_size_range.
            isError -> ({ Text(context.getString(R.string.sparse_size_range)) })
            // The same-size line needs a known currentSize; with currentSize null and no range
            // error, supportingText is null and no helper slot is drawn.
            isSameSize && currentSize != null -> ({ Text(context.getString(R.string.sparse_size_same, currentSize)) })
            else -> null
        },
    )
}
