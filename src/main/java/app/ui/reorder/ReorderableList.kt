package app.ui.reorder

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex

/** A row of the list: its index and key when the move happens. */
data class ItemPosition(val index: Int, val key: Any?)

/**
 * Drag state of a lazy list whose rows move by dragging their handle: the dragged row follows the
 * finger, and once its middle passes over another row, onMove swaps them.
 */
class DragListState(val listState: LazyListState, private val onMove: () -> (ItemPosition, ItemPosition) -> Unit) {
    var draggingKey by mutableStateOf<Any?>(null)
        private set
    var offset by mutableFloatStateOf(0f)
        private set

    fun onDragStart(key: Any?) {
        draggingKey = key
        offset = 0f
    }

    fun onDrag(dy: Float) {
        offset += dy
        val items = listState.layoutInfo.visibleItemsInfo
        val current = items.firstOrNull { it.key == draggingKey } ?: return
        val middle = current.offset + offset + current.size / 2f
        val target = items.firstOrNull { it.key != draggingKey && middle >= it.offset && middle < it.offset + it.size } ?: return
        onMove()(ItemPosition(current.index, current.key), ItemPosition(target.index, target.key))
        // The row now sits where the target was; keep it under the finger.
        offset -= target.offset - current.offset
    }

    fun onDragEnd() {
        draggingKey = null
        offset = 0f
    }
}

@Composable
fun rememberReorderableListState(listState: LazyListState, onMove: (ItemPosition, ItemPosition) -> Unit): DragListState {
    val move = rememberUpdatedState(onMove)
    return remember(listState) { DragListState(listState) { move.value } }
}

/** For a row: drawn above the others and shifted by the drag while it is the one dragged. */
fun Modifier.draggedItem(state: DragListState, key: Any?): Modifier =
    zIndex(if (state.draggingKey == key) 1f else 0f)
        .graphicsLayer { translationY = if (state.draggingKey == key) state.offset else 0f }

/** For a row's handle: dragging it moves the row. */
fun Modifier.dragHandle(state: DragListState, key: Any?): Modifier = pointerInput(state, key) {
    detectDragGestures(
        onDragStart = { state.onDragStart(key) },
        onDragEnd = state::onDragEnd,
        onDragCancel = state::onDragEnd,
    ) { change, amount ->
        change.consume()
        state.onDrag(amount.y)
    }
}

/**
 * A row of a reorderable lazy list: drawn above the others and shifted while dragged; content gets
 * the row's handle and whether it is the row being dragged.
 */
@Composable
fun DraggableItem(
    scope: LazyItemScope,
    state: DragListState,
    key: Any?,
    content: @Composable ReorderItemScope.(Boolean) -> Unit,
) {
    Box(Modifier.draggedItem(state, key)) {
        ReorderItemScope(state, key).content(state.draggingKey == key)
    }
}

/** What a row's content gets: the drag handle of that row. */
class ReorderItemScope(private val state: DragListState, private val key: Any?) {
    fun Modifier.draggableHandle(): Modifier = dragHandle(state, key)
}
