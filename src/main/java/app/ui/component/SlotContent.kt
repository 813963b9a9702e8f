/*
 * Stores one argument and one slot value untyped and, when invoked, passes them to the composable
 * picked by kind: the snackbar host, the sparse disk usage card, the synced grid, m3.h_2.l, or
 * otherwise ClearFocusOnClickOutside.
 */
package app.ui.component

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import app.telvolin.DiskUsage
import app.ui.screen.SparseDiskUsageCard
import app.ui.screen.SyncedGrid
import app.ui.util.ClearFocusOnClickOutside

internal class SlotContent(private val kind: Int, private val argument: Any?, private val slot: Any?) : @Composable () -> Unit {
    // kind selects which composable receives the captured arguments
    @Composable
    override fun invoke() {
        when (kind) {
            // For kinds 0 to 3 slot is the first parameter, while the else branch passes argument
            // first; for kind 3, argument holds a callback rather than a Modifier.
            0 -> DsSnackbarHost(slot as SnackbarHostState, argument as Modifier)
            1 -> SparseDiskUsageCard(slot as DiskUsage, argument as Modifier)
            2 -> SyncedGrid(slot as List<SurfacePalette?>, argument as Modifier)
            3 -> m3.h_2.l(slot as String?, argument as () -> Unit)
            else -> ClearFocusOnClickOutside(argument as Modifier, slot as (Offset, IntSize) -> Unit)
        }
    }
}
