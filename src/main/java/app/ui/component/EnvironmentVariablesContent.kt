/*
 * Renders the environment-variable editor: a title, a hint, a key/value header, a scrollable list
 * of rows and a button that adds an empty row. The rows and the add button share one MutableState
 * holding a list of string pairs. The list builder receives that state, and the add button
 * replaces its value with a longer list, which recomposes the list. All text comes from the passed
 * Context's string resources rather than from composition locals.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ui.theme.ColorValue
import com.telvolin.app.R

internal class EnvironmentVariablesContent(
    private val context: Context,
    private val shape: RoundedCornerShape,
    private val colors: TextFieldColors,
    private val state: MutableState<List<Pair<String, String>>>
) {

    // Content of the dialog; the surrounding scope is not used.
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // fillMaxSize gives the Column the whole dialog area, which the weighted LazyColumn below
        // needs in order to claim the leftover height.
        Column(modifier = Modifier.fillMaxSize()) {
            Text(
                text = context.getString(R.string.environment_variables),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
            )

            Text(
                text = context.getString(R.string.env_hint_row),
                modifier = Modifier.padding(top = 2.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(modifier = Modifier.height(16.dp))

            // In the column header, both labels get weight 1f, so the key and value headings split
            // evenly the width left after the gaps and the trailing spacer.
            Row(
                modifier = Modifier.fillMaxWidth().padding(4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = context.getString(R.string.key_label),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.primary,
                    fontFamily = ColorValue.fontFamily,
                    style = MaterialTheme.typography.labelSmall,
                )
                Text(
                    text = context.getString(R.string.value_label),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.primary,
                    fontFamily = ColorValue.fontFamily,
                    style = MaterialTheme.typography.labelSmall,
                )
                // This reserves a fixed 40 dp at the row's end. With 300 dp inside the padding and
                // two 8 dp gaps, each heading gets (300 - 40 - 16) / 2 = 122 dp.
                Spacer(modifier = Modifier.width(40.dp))
            }
            HorizontalDivider(
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f)
            )
            Spacer(modifier = Modifier.height(8.dp))

            // weight(1f) gives the list all the height the fixed items above and below leave over,
            // so the add button stays on screen and the rows scroll once they overflow.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // A new ItemListBuilder is built on each recomposition and applied to this
                // LazyListScope, handing it the same state the add button writes to.
                ItemListBuilder(context, shape, colors, state)(this)
            }
            Spacer(modifier = Modifier.height(12.dp))

            // Appends an empty key/value row.
            val onAddLabelClick = remember { { state.value = state.value + ("" to "") } }
            // The remembered click lambda reads state.value at click time, so each tap appends to
            // the current list: two pairs become three, and repeated taps add duplicate empty
            // pairs. Clip comes before clickable so the press ripple stays inside the 16 dp
            // rounded corners.
            Surface(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).clickable(onClick = onAddLabelClick),
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                tonalElevation = 0.dp,
                border = androidx.compose.foundation.BorderStroke(
                    1.dp,
                    MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f),
                ),
            ) {
                AddVariableLabelContent(context = context)()
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
