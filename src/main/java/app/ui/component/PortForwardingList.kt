/*
 * Shows a list of port-forward entries with remove buttons and an add dialog, and provides the
 * parsing and validation helpers the dialog relies on. The caller owns the list: neither
 * composable mutates it, and each change sends a fresh copy through `onItemsChanged`. The dialog
 * re-derives its checks on every recomposition in a fixed order. Each field's syntax is checked
 * first, then equal range widths, then overlap with existing entries of the same protocol. Add is
 * enabled only when all checks pass. The parse helpers expect input that has already been
 * validated and turn unparsable parts into 0.
 */
package app.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lan
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.telvolin.PortForward
import com.telvolin.app.R

@Composable
fun PortForwardingList(
    items: List<PortForward>,
    onItemsChanged: (List<PortForward>) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The only local state is whether the dialog is open. `remember` keeps it across
    // recompositions but not across configuration changes.
    var showAddDialog by remember { mutableStateOf(false) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        items.forEach { item ->
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
            ) {
                Row(
                    modifier = Modifier.padding(16.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Default.Lan, null, tint = MaterialTheme.colorScheme.primary, modifier = Modifier.size(24.dp))
                        Spacer(Modifier.width(16.dp))
                        Text(
                            text = context.getString(R.string.port_forward_row, item.proto.uppercase(), item.getDisplayString()),
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                    IconButton(
                        onClick = {
                            onItemsChanged(items.toMutableList().also { it.remove(item) })
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = context.getString(R.string.action_remove),
                            tint = MaterialTheme.colorScheme.error,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }
            }
        }

        // The add tile disappears at 32 entries. For example, 31 entries still show it, and adding
        // one more hides it. The limit lives only here, and `onAdd` does not check it again.
        if (items.size < 32) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { showAddDialog = true },
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.surfaceContainerLow,
                tonalElevation = 0.dp,
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
            ) {
                Row(
                    modifier = Modifier.padding(16.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(Icons.Default.Add, null, tint = MaterialTheme.colorScheme.primary, modifier = Modifier.size(24.dp))
                    Spacer(Modifier.width(8.dp))
                    Text(text = context.getString(R.string.port_forward_add), style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary)
                }
            }
        }
    }

    // The dialog sits outside the `Column`. Its `onAdd` appends to a copy of the list and then
    // closes the dialog.
    if (showAddDialog) {
        AddPortForwardDialog(
            existingItems = items,
            onDismiss = { showAddDialog = false },
            onAdd = { newPf ->
                onItemsChanged(items.toMutableList().also { it.add(newPf) })
                showAddDialog = false
            }
        )
    }
}

@Composable
fun AddPortForwardDialog(
    existingItems: List<PortForward>,
    onDismiss: () -> Unit,
    onAdd: (PortForward) -> Unit
) {
    val context = LocalContext.current
    // Ports are kept as raw text, so a partly typed value such as "80-" stays editable while it
    // shows an error.
    var hostPort by remember { mutableStateOf("") }
    var containerPort by remember { mutableStateOf("") }
    // These protocol strings are compared directly with `proto` of existing entries in the overlap
    // check, so their spelling must match.
    var protocol by remember { mutableStateOf("tcp") }

    // A blank field yields no error, which lets the container port stay empty. A blank host port
    // is blocked separately through `canAdd`.
    val hostError = validatePortInput(context, hostPort)
    val containerError = validatePortInput(context, containerPort)

    // Host and container ranges must span the same number of ports
    var widthError: String? = null
    // Runs only when both fields are non-blank and valid. For example, "8000-8010" (width 10)
    // against "80-89" (width 9) fails. "80" (width 0) against "80-81" (width 1) also fails, so a
    // single port cannot map to a range.
    if (hostError == null && containerError == null && !hostPort.isBlank() && !containerPort.isBlank() &&
        portRangeWidth(hostPort) != portRangeWidth(containerPort)
    ) {
        widthError = context.getString(R.string.error_port_width_mismatch)
    }

    // A blank container port falls back to the host port; only entries of the same protocol can clash
    var overlapError: String? = null
    // Example: an existing tcp entry with host 8080 and no container port counts as container
    // 8080. A new tcp entry with host 9000 and container 8080 then overlaps on the container side.
    // The same entry with udp passes.
    if (hostError == null && containerError == null && widthError == null && !hostPort.isBlank()) {
        val hostRange = parsePortRange(hostPort.trim())
        val containerRange = parsePortRange((if (containerPort.isBlank()) hostPort else containerPort).trim())
        // Host ranges are compared only with host ranges and container ranges only with container
        // ranges, never across the two.
        val overlaps = existingItems.any {
            it.proto == protocol && (
                rangesOverlap(hostRange, parsePortRange(it.hostPort)) ||
                    rangesOverlap(containerRange, parsePortRange(it.containerPort ?: it.hostPort))
                )
        }
        if (overlaps) {
            overlapError = context.getString(R.string.error_port_overlap)
        }
    }

    // Width and overlap errors are null when their checks were skipped. For that reason, the
    // blank-host and field-error conditions are repeated here.
    val canAdd = !hostPort.isBlank() && hostError == null && containerError == null &&
        widthError == null && overlapError == null

    DsDialog(
        onDismissRequest = onDismiss,
        buttons = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = onDismiss) {
                    Text(context.getString(R.string.action_cancel))
                }
                Button(
                    onClick = {
                        onAdd(PortForward(hostPort.trim(), containerPort.trim().ifBlank { null }, protocol))
                    },
                    enabled = canAdd
                ) {
                    Text(context.getString(R.string.port_forward_add))
                }
            }
        },
        content = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedTextField(
                    value = hostPort,
                    onValueChange = { hostPort = it },
                    label = { Text(context.getString(R.string.port_forward_host_port)) },
                    isError = hostError != null,
                    supportingText = if (hostError != null) { { Text(hostError) } } else null,
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = containerPort,
                    onValueChange = { containerPort = it },
                    label = { Text(context.getString(R.string.port_forward_container_port)) },
                    isError = containerError != null,
                    supportingText = if (containerError != null) { { Text(containerError) } } else null,
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Choosing a protocol updates `protocol`, which triggers recomposition and
                    // reruns the overlap check against entries of that protocol.
                    listOf("tcp", "udp").forEach { proto ->
                        RadioButton(selected = protocol == proto, onClick = { protocol = proto })
                        Text(proto.uppercase())
                    }
                }
                // The overlap check runs only when the width check passed, so at most one of these
                // two messages exists.
                val rangeError = widthError ?: overlapError
                if (rangeError != null) {
                    Text(
                        text = rangeError,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    )
}

// --- Validation Helpers ---

fun validatePortInput(context: android.content.Context, input: String): String? {
    // A blank input counts as valid here, and the callers decide whether blank is allowed.
    if (input.isBlank()) return null
    if (input.contains("-")) {
        // A range needs exactly one hyphen with a number on each side. "80-90-100" fails on the
        // part count. "-80" splits into an empty part and fails as a non-number.
        val parts = input.split("-")
        if (parts.size != 2) return context.getString(R.string.error_invalid_range_format)
        val start = parts[0].toIntOrNull()
        val end = parts[1].toIntOrNull()
        if (start == null || end == null) return context.getString(R.string.error_ports_must_be_numbers)
        if (start !in 1..65535 || end !in 1..65535) return context.getString(R.string.error_port_out_of_range)
        // Requires start strictly below end, so "80-80" is rejected and a single port must be
        // written without a hyphen.
        if (start >= end) return context.getString(R.string.error_start_must_be_less_than_end)
        return null
    } else {
        val port = input.toIntOrNull() ?: return context.getString(R.string.error_port_must_be_number)
        // Both bounds are inclusive, so 0 and 65536 are rejected while 1 and 65535 pass.
        if (port !in 1..65535) return context.getString(R.string.error_port_out_of_range)
        return null
    }
}

fun portRangeWidth(input: String): Int {
    // Returns end minus start, and a single port has width 0. For example, "8000-8010" gives 10.
    // Unparsable parts count as 0.
    return if (input.contains("-")) {
        val p = input.split("-")
        (p[1].toIntOrNull() ?: 0) - (p[0].toIntOrNull() ?: 0)
    } else 0
}

// A single port becomes a range of one
fun parsePortRange(input: String): Pair<Int, Int> {
    // Example: "8000-8010" becomes (8000, 8010). An unparsable value becomes (0, 0), which cannot
    // overlap any range of valid ports from 1 to 65535.
    return if (input.contains("-")) {
        val p = input.split("-")
        Pair(p[0].toIntOrNull() ?: 0, p[1].toIntOrNull() ?: 0)
    } else {
        val s = input.toIntOrNull() ?: 0
        Pair(s, s)
    }
}

// Inclusive ranges
fun rangesOverlap(r1: Pair<Int, Int>, r2: Pair<Int, Int>): Boolean {
    // Both ends count, so (80, 90) and (90, 100) overlap on port 90, while (80, 89) and (90, 100)
    // do not.
    return r1.first <= r2.second && r2.first <= r1.second
}
