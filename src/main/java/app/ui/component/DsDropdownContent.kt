/*
 * Renders a read-only outlined text field that shows the selected item through itemToString,
 * followed by a menu of items wrapped in DsMenuTheme. The two parts share expandedState: the
 * trailing icon reads it, and it is handed to DsDropdownMenuContent along with the scope,
 * focusManager and items. The selection is not held here but reported through onItemSelected.
 * DropdownContentHost must be called with the scope of an enclosing ExposedDropdownMenuBox, since
 * menuAnchor needs that scope.
 */
package app.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.vector.ImageVector

import app.ui.component.DsMenuTheme

/**
 * Every input is a constructor value, so a new selection or item list needs a new instance; only
 * expandedState can change in place.
 */
class DsDropdownContent<T>(
    val itemToString: (T) -> String,
    val selectedItem: T,
    val supportingText: String?,
    val leadingIcon: ImageVector?,
    val enabled: Boolean,
    val isError: Boolean,
    val shape: RoundedCornerShape,
    val colors: TextFieldColors,
    val label: String,
    val expandedState: MutableState<Boolean>,
    val focusManager: FocusManager,
    val items: List<T>,
    val onItemSelected: (T) -> Unit
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun DropdownContentHost(scope: androidx.compose.material3.ExposedDropdownMenuBoxScope) {
        // onValueChange is a no-op and readOnly is true, so the field only ever shows
        // selectedItem; menuAnchor places the menu relative to this field. The leading icon and
        // supporting text slots are left empty when their values are null.
        OutlinedTextField(
            value = itemToString(selectedItem),
            onValueChange = {},
            modifier = with(scope) { Modifier.menuAnchor() }.fillMaxWidth(),
            enabled = enabled,
            readOnly = true,
            label = { Text(label) },
            leadingIcon = leadingIcon?.let { { Icon(it, null) } },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedState.value)
            },
            supportingText = supportingText?.let { { Text(it) } },
            isError = isError,
            shape = shape,
            colors = colors
        )
        // Only the menu is wrapped in DsMenuTheme; the text field keeps the shape and colors
        // passed in.
        DsMenuTheme {
            // The T-typed callbacks are cast to Any? forms to match DsDropdownMenuContent's
            // parameters; the cast is unchecked because T is erased at runtime, and the object it
            // returns is invoked immediately.
            @Suppress("UNCHECKED_CAST")
            DsDropdownMenuContent(scope, expandedState, focusManager, items, selectedItem, onItemSelected as (Any?) -> Unit, itemToString as (Any?) -> String)()
        }
    }
}
