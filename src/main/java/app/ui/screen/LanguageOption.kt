/*
 * Renders one language choice as a radio button and label. Tapping the button writes this row's
 * index into the shared MutableIntState, so the list that owns that state recomposes with the new
 * choice. The selected flag comes in separately, so the caller decides which row shows as chosen.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// A single row in the language list: a RadioButton that selects this index, and its label.
@Composable
fun LanguageOption(
    selected: Boolean,
    index: Int,
    label: String,
    selectedIndex: MutableIntState,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 12.dp),
    ) {
        // Only the radio button reacts to taps, not the label. remember(index) keeps one click
        // lambda per index across recompositions, so the row at index 2 always sets the state to
        // 2.
        RadioButton(
            selected = selected,
            onClick = remember(index) { { selectedIndex.intValue = index } },
            colors = RadioButtonDefaults.colors(
                selectedColor = MaterialTheme.colorScheme.primary,
                unselectedColor = MaterialTheme.colorScheme.outline,
            ),
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The label turns semibold and primary-coloured only when selected, matching the button's
        // selected colour.
        Text(
            text = label,
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        )
    }
}
