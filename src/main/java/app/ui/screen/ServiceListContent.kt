/*
 * Adds one lazy-list item per element of items and takes the key, content type and item content
 * from that same list. kind chooses between two sets of key and content-type providers and tells
 * LazyItemsContent which variant to draw.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.ui.component.MappedListLambda

fun LazyListScope.ServiceListContent(items: List<Any>, coroutineScope: CoroutineScope, openAppOptions: MutableState<Any?>, navInspectItem: MutableState<Any?>, clearError: MutableState<Any?>, statusPrimary: SnackbarHostState, context: Context, showClearAllConfirm: MutableState<Any?>, onContainerClick: (Any?, Any?) -> Unit, saveOptions: String, onSaveContainer: (Any?, Any?) -> Unit, saveNav: MutableState<Any?>, kind: Int) {
    // Any kind other than 0 takes the second branch, which uses the second key and content-type
    // providers and passes 1 instead of 0 to LazyItemsContent.
    when (kind) {
        // items.size sets the item count. The keys produced must be unique across the list,
        // because lazy lists throw when a key is used twice.
        0 -> items(items.size, MappedListLambda(NavOptionsContext.firstListKey, items, 12), MappedListLambda(NavOptionsContext.firstListContentType, items, 13), LazyItemsContent(items, coroutineScope, openAppOptions, navInspectItem, clearError, statusPrimary, context, showClearAllConfirm, onContainerClick, saveOptions, onSaveContainer, saveNav, 0))
        else -> items(items.size, MappedListLambda(NavOptionsContext.secondListKey, items, 14), MappedListLambda(NavOptionsContext.secondListContentType, items, 15), LazyItemsContent(items, coroutineScope, openAppOptions, navInspectItem, clearError, statusPrimary, context, showClearAllConfirm, onContainerClick, saveOptions, onSaveContainer, saveNav, 1))
    }
}
