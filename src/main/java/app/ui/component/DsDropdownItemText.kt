package app.ui.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Dropdown item text: the item's label in medium weight.
 */
fun <T> dsDropdownItemText(item: T, itemLabel: (T) -> String): @Composable () -> Unit = {
    Text(
        text = itemLabel(item),
        fontWeight = FontWeight.Medium
    )
}
