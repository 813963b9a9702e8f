package app.ui.component

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance

class ItemListBuilder(
    private val context: Context,
    private val shape: RoundedCornerShape,
    private val colors: TextFieldColors,
    private val itemsState: MutableState<List<String>>
) : (LazyListScope) -> Unit {
    /**
     * The list is read once per call, and both key and item content use that same list.
     */
    override fun invoke(listScope: LazyListScope) {
        val items = itemsState.value
        // Lazy list keys must be unique, so two strings that give the same itemKey make the list
        // fail.
        listScope.items(
            count = items.size,
            key = { ListItemKeys.itemKey(items[it]) },
            itemContent = composableLambdaInstance(
                -1091073711,
                true,
                LazyItemContentLambda(items, shape, colors, itemsState, context, 0)
            )
        )
    }
}
