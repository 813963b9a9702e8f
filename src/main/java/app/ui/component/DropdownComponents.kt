package app.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp

object DropdownComponents {
    @Composable
    fun <T> showDsDropdown(
        title: String, selectedItem: T?, options: List<T>, itemToString: (T?) -> String, onSelect: (T) -> Unit,
        modifier: Modifier = Modifier, leadingIcon: ImageVector? = null, isError: Boolean = false,
        label: String? = null, enabled: Boolean = true
    ) {
        // remember keeps the open state across recompositions.
        val expanded = remember { mutableStateOf(false) }
        var focusManager = LocalFocusManager.current
        var shape = RoundedCornerShape(16.dp)
        var colors = dsTextFieldColors()

        // Expansion is gated on enabled, so a disabled dropdown never shows its menu even if
        // expanded is still true.
        ExposedDropdownMenuBox(
            expanded = expanded.value && enabled,
            onExpandedChange = ScopedActionLambda(enabled, focusManager, expanded),
            modifier = modifier.fillMaxWidth()
        ) {
            // The content shares the same expanded state object as the box rather than a copy.
            DsDropdownContent(
                itemToString = itemToString, selectedItem = selectedItem, label = label,
                leadingIcon = leadingIcon, enabled = enabled, isError = isError,
                shape = shape, colors = colors, title = title,
                expandedState = expanded,
                focusManager = focusManager, options = options, onSelect = onSelect
            )
        }
    }
}
