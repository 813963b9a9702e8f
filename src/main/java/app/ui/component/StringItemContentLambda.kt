package app.ui.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.reorder.ReorderItemScope

/**
 * A row of a reorderable list of strings: the string and the handle that drags the row. The
 * callback and the whole list come along with the item; no screen that builds this row shows what
 * it does with them, so the row only shows the item.
 */
class StringItemContentLambda(
    private val item: String,
    private val onItemAction: Function1<*, *>,
    private val allItems: List<*>,
) : @Composable (ReorderItemScope, Boolean) -> Unit {
    @Composable
    override fun invoke(scope: ReorderItemScope, isDragging: Boolean) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.surfaceVariant,
            shadowElevation = if (isDragging) 8.dp else 0.dp,
        ) {
            Row(Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(item, modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                IconButton(onClick = {}, modifier = with(scope) { Modifier.draggableHandle() }) {
                    Icon(Icons.Default.DragHandle, contentDescription = null)
                }
            }
        }
    }
}
