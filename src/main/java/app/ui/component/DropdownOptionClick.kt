package app.ui.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

/** Dropdown item click: closes the menu, drops focus and hands the option to [onSelect]. */
class DropdownOptionClick(
    private val onSelect: (Any?) -> Unit,
    private val option: Any?,
    private val focusManager: FocusManager,
    private val expanded: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        focusManager.clearFocus()
        onSelect(option)
    }
}
