package app.ui.component

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.MutableState

class ItemListBuilder(
    private val context: Context,
    private val shape: RoundedCornerShape,
    private val colors: TextFieldColors,
    private val itemsState: MutableState<List<Pair<String, String>>>
) : (LazyListScope) -> Unit {
    /**
     * The list is read once per call, and both key and item content use that same list.
     */
    override fun invoke(listScope: LazyListScope) {
        val items = itemsState.value
        // Rows are keyed by position: a key made from a row's text would change with each typed
        // character and rebuild the row, and two empty rows would share it.
        listScope.items(
            count = items.size,
            key = null,
            itemContent = {
                LazyItemContentLambda(items, shape, colors, itemsState, context, 0)(this, it)
            }
        )
    }
}
