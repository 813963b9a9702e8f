/*
 * Shows a grey placeholder message for an empty list and picks its wording from the current filter
 * text.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

class EmptyMessageLambda(
    private val context: Context,
    private val filter: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        val filter: MutableState<String> = this.filter
        val context: Context = this.context

        Text(
            text = context.getString(if (filter.value.length > 0) R.string.no_matches else R.string.empty_directory),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.outline
        )
    }
}
