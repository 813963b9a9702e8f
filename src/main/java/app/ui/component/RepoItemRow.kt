/*
 * Draws one row in a list of chosen repositories: the repo name above the ds label, each cut to
 * one line, with a remove button at the end. The shared selectedRepo state holds pairs whose
 * second value is matched against ds. Pressing the button writes a filtered list back into that
 * state, which drops this row's entry for everything that reads it.
 */
package app.ui.component

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

class RepoItemRow(
    private val ds: String,
    private val repo: String,
    private val selectedRepo: MutableState<List<Pair<String, String>>>,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 14.dp,
                    top = 10.dp,
                    end = 4.dp,
                    bottom = 10.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width left beside the fixed 36dp button, so
            // long names are ellipsized instead of squeezing the button.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = repo,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = ds,
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            IconButton(
                onClick = remember(ds) { { selectedRepo.value = selectedRepo.value.filter { it.second != ds } } },
                modifier = Modifier.size(36.dp),
            ) {
                RemoveIconContent(context)()
            }
        }
    }
}
