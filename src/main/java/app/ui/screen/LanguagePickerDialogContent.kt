/*
 * Renders the body of a language-selection dialog: a localized title followed by one rounded,
 * clickable row for each entry in items. Selection lives in the caller-owned MutableIntState, so
 * tapping a row writes its index there, Compose recomposes every row to move the highlight, and
 * the caller reads the same state to act on the choice.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

class LanguagePickerDialogContent(
    private val context: Context,
    private val items: List<Pair<String?, String>>,
    private val selectedIndex: MutableIntState,
    ) {
    @Composable
    operator fun invoke() {
        // Title
        Text(
            text = context.getString(R.string.language),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
        )

        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Only the label half of each pair is shown; rows are identified purely by list
            // position, so reordering items changes which index refers to which entry.
            items.forEachIndexed { i, (_, label) ->
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .clickable {
                            selectedIndex.intValue = i
                        },
                    shape = RoundedCornerShape(16.dp),
                    color = if (selectedIndex.intValue == i) MaterialTheme.colorScheme.primary.copy(alpha = 0.08f) else Color.Transparent,
                ) {
                    // The same selectedIndex state is also passed down, so LanguageOption can read
                    // or change the selection itself.
                    LanguageOption(selected = selectedIndex.intValue == i, index = i, label = label, selectedIndex = selectedIndex)
                }
            }
        }
    }
}
