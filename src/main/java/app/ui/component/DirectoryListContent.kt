/*
 * Builds the rows of a lazy directory listing: an optional row for going up a level, one row per
 * entry, and a message row when there is nothing to show. The rows share the caller's MutableState
 * for the current path, the selected folder and the loading flag instead of copying their values.
 */
package app.ui.component

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class DirectoryListContent(
    private val items: List<Any?>,
    private val currentPath: MutableState<String>,
    private val onUpClick: () -> Unit,
    private val selectedFolder: MutableState<String>,
    private val onEntryClick: (String) -> Unit,
    private val isLoading: MutableState<Boolean>,
    private val context: Context,
) : Function1<LazyListScope, Unit> {
    /**
     * Row order follows call order: the up row first, then the entries, then the empty message.
     */
    override fun invoke(it: LazyListScope) {
        // The "go up" row is shown everywhere except at the root.
        if (currentPath.value != "/") {
            it.item(key = null, contentType = null) {
                ContainerFieldRow(
                    onUpClick,
                    selectedFolder,
                    currentPath,
                    0
                )
            }
        }

        it.items(
            items.size,
            null,
            StateObserver(MappingFunction.nullResultA, items, 2),
        ) { index -> LazyItemContentLambda(
                items,
                onUpClick,
                onEntryClick,
                selectedFolder,
                currentPath,
                1
            )(this, index)
        }

        // The empty message waits until loading ends. For example, at the root with no items and
        // isLoading true, no rows are emitted at all.
        if (items.isEmpty() && !isLoading.value) {
            it
                .item(
                    key = null,
                    contentType = null
                ) {
                    EmptyMessageLambda(
                        context,
                        selectedFolder
                    )()
                }
        }
    }
}
