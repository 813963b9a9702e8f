/*
 * Renders an accent color setting: a header item showing the current value's text, followed by a
 * row with one radio button for each EnumValue entry. The selection is not held here. The caller
 * passes in value and receives the tapped entry through onValueChange, so the buttons change only
 * when the caller feeds the new value back.
 */
package app.ui.component

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ui.theme.EnumValue

@Composable
fun AccentColorPicker(
    value: EnumValue?,
    enabled: Boolean,
    onValueChange: (EnumValue) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        ListItem(
            modifier = Modifier,
            headlineContent = { Text(text = "Accent color") },
            supportingContent = { Text(text = value.toString()) },
            leadingContent = { Icon(imageVector = Icons.Filled.Palette, contentDescription = null) },
            colors = ListItemDefaults.colors(containerColor = Color.Transparent)
        )
        // User scrolling is switched off, so the buttons must fit the width: 16 dp of padding on
        // each side and 12 dp between buttons.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp),
            contentPadding = PaddingValues(
                horizontal = 16.dp,
                vertical = 0.dp
            ),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            userScrollEnabled = false
        ) {
            // Selection is matched by equality, so a null value leaves every button unselected.
            // Tapping the already selected entry still calls onValueChange, and one enabled flag
            // governs all the buttons.
            items(EnumValue.entries) { option ->
                RadioButton(
                    selected = option == value,
                    onClick = { onValueChange(option) },
                    enabled = enabled
                )
            }
        }
    }
}
