/*
 * Wraps Material 3's exposed dropdown box into a single generic call. The box keeps only the open
 * or closed state and forwards expansion requests through ScopedActionLambda. Everything it draws
 * is handed to DsDropdownContent, whose host renders inside the box's scope.
 */
package app.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.nav.ScopedActionLambda
import app.ui.theme.textFieldColors

/**
 * As an example of the default chain, a caller passing only selectedOption = x and options = list
 * gets selectedItem x and items list.
 */
object DropdownComponents {
    // Callers name some parameters differently; each later name defaults to the earlier one.
    // initialValue is shown while nothing is selected.
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun <T> showDsDropdown(
        label: String, selectedOption: T? = null, options: List<T> = emptyList(),
        optionLabel: (T) -> String = { it.toString() }, onOptionSelected: (T) -> Unit = {},
        modifier: Modifier = Modifier, icon: ImageVector? = null, isError: Boolean = false,
        errorMessage: String? = null, enabled: Boolean = true,
        selectedValue: T? = selectedOption, selectedItem: T? = selectedValue, items: List<T> = options,
        onValueChange: (T) -> Unit = onOptionSelected, onItemSelected: (T) -> Unit = onValueChange,
        leadingIcon: ImageVector? = icon, initialValue: String = "",
    ) {
        // The open state survives recomposition and starts closed; each call keeps its own, so
        // each dropdown opens independently.
        val expanded = remember { mutableStateOf(false) }
        var focusManager = LocalFocusManager.current
        var shape = RoundedCornerShape(16.dp)
        var colors = textFieldColors()

        ExposedDropdownMenuBox(
            expanded = expanded.value && enabled,
            onExpandedChange = { ScopedActionLambda(enabled, focusManager, expanded)(it) },
            modifier = modifier.fillMaxWidth()
        ) {
            // Content is typed as nullable T so an empty selection renders as initialValue, and
            // null picks are dropped before reaching onItemSelected.
            DsDropdownContent<T?>(
                itemToString = { it?.let(optionLabel) ?: initialValue }, selectedItem = selectedItem,
                supportingText = errorMessage, leadingIcon = leadingIcon, enabled = enabled, isError = isError,
                shape = shape, colors = colors, label = label,
                expandedState = expanded,
                focusManager = focusManager, items = items, onItemSelected = { if (it != null) onItemSelected(it) }
            ).DropdownContentHost(this)
        }
    }
}
