/*
 * Shows a running container's CPU and RAM readings as up to two icon-and-label items in a wrapping
 * row. Each item appears only when its value is present. Each label joins a fixed resource prefix
 * to a formatted resource string. The RAM label also reads ramPercent from the OsInfo passed in
 * and falls back to 0.0 when it is null.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Memory
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.telvolin.OsInfo
import com.telvolin.app.R

/** Live runtime metrics (CPU / RAM) for a running container; negative [cpuPercent] = no CPU row, null [ramMb] = no RAM row. */
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
fun RunningContainerStatsContent(cpuPercent: Double, ramMb: Long?, context: Context, stats: OsInfo) {
    // FlowRow moves the RAM item onto a second line when both items don't fit. The 6 dp vertical
    // spacing applies only then, and maxItemsInEachRow sets no count limit on a row.
    FlowRow(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        maxItemsInEachRow = Int.MAX_VALUE
    ) {
        // Zero passes this check, so a reading of 0.0 is still shown. Only negative values such as
        // -1.0 hide the CPU item.
        if (cpuPercent >= 0) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Icon(
                    imageVector = Icons.Default.Speed,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                // cpuPercent reaches the format string as a Double, so the resource's placeholder
                // must accept a floating-point value.
                Text(
                    text = "${context.getString(R.string.cpu)} ${context.getString(R.string.cpu_percent_label, cpuPercent)}",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // A null ramMb hides the RAM item. A value of 0 is still shown.
        if (ramMb != null) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Icon(
                    imageVector = Icons.Default.Memory,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.secondary
                )
                // The format string gets two arguments in this order: ramMb as a Long, then the
                // percentage as a Double.
                Text(
                    text = "${context.getString(R.string.ram)} ${context.getString(R.string.ram_percent_label, ramMb, stats.ramPercent ?: 0.0)}",
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.secondary,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
