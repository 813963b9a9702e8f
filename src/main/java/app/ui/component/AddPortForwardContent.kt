/*
 * Renders the add-port-forward row with Compose. An instance holds an Android Context and exposes
 * a composable invoke operator, so it can be called like a composable function. It lays out an 18
 * dp add icon, an 8 dp gap and a semibold label, all in the theme's onSurfaceVariant color.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

/** Content of the "add port forward" entry: a centered add icon followed by its label. */
class AddPortForwardContent(private val context: Context) {
    @Composable
    operator fun invoke() {
        // Arrangement.Center keeps the icon and label grouped in the middle when the row is given
        // more width than its content.
        Row(
            Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
            Arrangement.Center,
            Alignment.CenterVertically
        ) {
            // The null content description marks the icon as decorative, because the label beside
            // it already names the action.
            Icon(Icons.Default.Add, null, Modifier.size(18.dp), MaterialTheme.colorScheme.onSurfaceVariant)
            Spacer(Modifier.size(8.dp))
            // The label is looked up through the stored Context each time invoke runs.
            Text(
                context.getString(R.string.add_port_forward),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
