/*
 * Renders the boot-order screen. A lazy column reads the container list from shared mutable state
 * and keys each row by container name. It hands row building to ContentLambda2 along with the drag
 * state, so a drag reorders the same state that numbers the rows. BootPriorityRow and
 * BootPriorityRowContent draw one row as a rounded surface. The row holds a circled position
 * number, the container name taking the free width, and a trailing slot for the handle.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.shadow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.telvolin.ContainerInfo
import app.ui.reorder.DragListState
import app.ui.component.ContentLambda2
import com.telvolin.app.R

/** The auto-start containers in boot order; each row moves by dragging its handle. */
@Composable
fun AutoBootPriorityContent(
    containerListState: MutableState<List<ContainerInfo>>,
    context: Context,
    paddingValues: PaddingValues,
    listState: LazyListState,
    reorderState: DragListState,
) {
    // listState must be the same LazyListState that reorderState was built on. DragListState finds
    // the row under the finger from this list's visible item layout.
    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize().padding(paddingValues),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The list is read inside the LazyColumn content, so writing a reordered list into
        // containerListState rebuilds the items. Rows are keyed by container name, so names must
        // be unique, because LazyColumn rejects duplicate keys. The key lets a moved row keep its
        // state while it moves.
        val containers = containerListState.value
        // Each row is ContentLambda2's container variant: a DraggableItem around NavigationContent
        // kind 3, which numbers the row by its place in containerListState.
        items(containers.size, key = { containers[it].name }) { i ->
            ContentLambda2(containers, reorderState, containerListState, context)(this, i)
        }
    }
}

/**
 * One boot-order row: priority is the number in the badge, enabled picks the shadow and the
 * background alpha, and content fills the trailing slot.
 */
@Composable
fun BootPriorityRow(
    priority: Int,
    appInfo: ContainerInfo,
    enabled: Boolean,
    content: @Composable () -> Unit
) {
    // Disabled rows get no shadow and a half-transparent background.
    val internalShadowElevation = if (enabled) 8.dp else 0.dp

    // The shadow comes from a modifier with clip = false, and tonalElevation is 0, so elevation
    // never tints the surfaceVariant colour. Shadow and surface share the 16 dp rounded shape so
    // their corners match.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(elevation = internalShadowElevation, shape = RoundedCornerShape(16.dp), clip = false),
        shape = RoundedCornerShape(16.dp),
        color = if (enabled) 
            MaterialTheme.colorScheme.surfaceVariant 
        else 
            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f)),
        tonalElevation = 0.dp
    ) {
        // The body receives the same container, trailing content and priority unchanged.
        BootPriorityRowContent(appInfo, content, priority)
    }
}

/** A row's body: the position it will boot at, the container's name and the handle. */
@Composable
fun BootPriorityRowContent(appInfo: ContainerInfo, content: @Composable () -> Unit, priority: Int) {
    // Children are centred vertically so the 28 dp badge lines up with the name text.
    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The badge is a fixed 28 dp circle, and BootPriorityLabel draws the priority number
        // inside it.
        Surface(shape = CircleShape, color = MaterialTheme.colorScheme.primaryContainer, modifier = Modifier.size(28.dp)) {
            BootPriorityLabel(priority)
        }
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives the name all the width left after badge, spacer and content. That keeps
        // the trailing content at the row's end even with a long name.
        Text(appInfo.name, modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        // The trailing slot, where callers put the row's drag handle.
        content()
    }
}

