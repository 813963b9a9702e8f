/*
 * Handles a value picked from a dropdown by appending it to the list given at construction,
 * reporting the new list through onItemsChanged and then collapsing the dropdown. The two public
 * constructors differ only in argument order, and that order picks the mode: items first gives
 * mode 1, and the callback first gives mode 0.
 */
package app.ui.component

import androidx.compose.runtime.MutableState

class SelectionHandler private constructor(
    private val mode: Int,
    private val items: List<Any?>,
    private val onItemsChanged: (List<Any?>) -> Unit,
    private val expandedState: MutableState<Boolean>
) : Function1<Any?, Unit> {
    constructor(items: List<Any?>, onItemsChanged: (List<Any?>) -> Unit, expandedState: MutableState<Boolean>) :
        this(1, items, onItemsChanged, expandedState)

    constructor(onItemsChanged: (List<Any?>) -> Unit, items: List<Any?>, expandedState: MutableState<Boolean>) :
        this(0, items, onItemsChanged, expandedState)

    override fun invoke(value: Any?) {
        when (mode) {
            // Appends the picked item as is.
            0 -> {
                onItemsChanged(items + value)
                expandedState.value = false
            }
            // Appends the path only if it is not in the list yet.
            else -> {
                // In mode 1 a value that is not a String throws ClassCastException. A duplicate
                // skips the callback but still closes the menu; for example, items [a] with a
                // picked again leaves the list unchanged.
                val path = value as String
                if (path !in items) {
                    onItemsChanged(items + path)
                }
                expandedState.value = false
            }
        }
    }
}
