package app.ui.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * One row per element of items, then one trailing row; labelMap and the four callbacks go
 * unchanged to every row.
 */
class LazyListContentLambda(
    private val items: List<*>,
    private val showEmpty: Boolean,
    private val labelMap: Map<*, *>,
    private val onFirstSelect: Function1<*, *>,
    private val onSecondSelect: Function1<*, *>,
    private val onThirdSelect: Function1<*, *>,
    private val onFourthSelect: Function1<*, *>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        // If the key function gives two items the same key, LazyColumn throws.
        LazyColumn.items(
            count = items.size,
            key = MappedListLambda(ListItemLambda.keyFunction, items, 3),
            contentType = MappedListLambda(ListItemLambda.contentTypeFunction, items, 4),
            itemContent = composableLambdaInstance(
                -632812321,
                true,
                LazyItemsLambda(
                    items,
                    labelMap,
                    onFirstSelect,
                    onSecondSelect,
                    onThirdSelect,
                    onFourthSelect,
                ),
            ) as (@Composable LazyItemScope.(Int) -> Unit),
        )
        // Exactly one trailing item is always added, chosen by showEmpty, even when items is
        // empty.
        if (!showEmpty) {
            LazyColumn.item(content = ComposableSingletons3.`lambda-2`)
        } else {
            LazyColumn.item(content = ComposableSingletons3.`lambda-3`)
        }
    }
}
