/*
 * Renders the body of an exposed dropdown menu inside the given ExposedDropdownMenuBoxScope, tied
 * to the shared expanded flag. Dismissal goes through UiActionFunction with the focus manager and
 * that flag. The rows come from DropdownItemsLambda with the options, current value, name mapping
 * and selection callback.
 */
package app.ui.component

import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager

import app.nav.UiActionFunction

@OptIn(ExperimentalMaterial3Api::class)
class DsDropdownMenuContent(
    private val scope: ExposedDropdownMenuBoxScope,
    private val expanded: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val options: List<Any?>,
    private val selectedValue: Any?,
    private val onSelected: (Any?) -> Unit,
    private val getName: (Any?) -> String,
) {
    @Composable
    operator fun invoke() {
        // Visibility follows expanded.value on each recomposition, so writing that state from
        // elsewhere opens or closes the menu.
        scope.ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = UiActionFunction(3,
                focusManager,
                expanded
            ),
            modifier = Modifier.dsMenuBorder(),
        ) {
            with(DropdownItemsLambda(
                options,
                selectedValue,
                getName,
                onSelected,
                focusManager,
                expanded
            )) { invoke() }
        }
    }
}
