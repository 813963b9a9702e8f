package app.ui.screen

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import app.telvolin.ContainerInfo
import app.telvolin.OsInfo

/**
 * Brief: Renders the container card wrapper.
 * Inputs: Context, selected ID state, and container data.
 * Outputs: Delegates to Surface with card content.
 */
@Composable
public fun LazyItemScope.ContainerItemCardContent(
    context: Context,
    selectedIdState: MutableState<OsInfo?>,
    container: ContainerInfo
) {
    // A full-width rounded card with a faint 1dp outline at 35% of outlineVariant's alpha.
    // ContainerItemCardBody runs during composition to build the content from the same context,
    // selection state and container.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        border = BorderStroke(
            width = 1.dp,
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f)
        ),
        content = { ContainerItemCardBody(context, selectedIdState, container) }
    )
}

/**
 * The OS identity: pretty name (or the container name while none is known), id and version, then
 * hostname, IP address, uptime and CPU use in a two-column grid.
 */
@Composable
fun ContainerItemCardBody(context: Context, osInfoState: MutableState<OsInfo?>, container: ContainerInfo) {
    val info = osInfoState.value
    Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(info?.prettyName ?: info?.name ?: container.name, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        if (info != null) {
            Text(listOfNotNull(info.id, info.version ?: info.versionId).joinToString(" "), style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant)
            SyncedGrid(listOf({ HostnameRow(context, info)() }, { IpAddressRow(context, info) }, { UptimeItem(context, info)() }, { CpuUsageStatContent(context, info)() }))
        }
    }
}
