/*
 * A callable with one preset action: kinds 0 and 1 store index into a MutableIntState, and any
 * other kind removes the item at index from a string-list state.
 */
package app.ui.screen

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class ItemActionLambda(
    private val kind: Int,
    private val index: Int,
    private val target: Any
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1 -> (target as MutableIntState).intValue = index
            else -> {
                val state = target as MutableState<List<String>>
                // A new list is assigned so observers see the change. removeAt throws if index is
                // out of range.
                val list = state.value.toMutableList()
                list.removeAt(index)
                state.value = list
            }
        }
    }
}
