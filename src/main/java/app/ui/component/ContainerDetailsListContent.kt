/*
 * Shows the localized read-only text in small label style, as the content of a badge drawn by the
 * caller.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

/** The read-only badge's label under a bind mount's paths. */
@Composable
internal fun ContainerDetailsListContent(context: Context) {
    // The onSecondaryContainer colour assumes the badge behind it uses the secondary container
    // colour.
    Text(
        text = context.getString(R.string.read_only),
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
        style = MaterialTheme.typography.labelSmall,
        color = MaterialTheme.colorScheme.onSecondaryContainer
    )
}
