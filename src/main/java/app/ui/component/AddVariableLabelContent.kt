/*
 * Composes the add button's label as one centred row of a plus icon and localized text, both
 * tinted with the theme's primary colour. It is a class with a composable invoke operator, so it
 * can be built once with a Context and handed to a button as its content lambda.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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

/** The label of the environment editor's add button: a plus icon and "Add variable", centred. */
class AddVariableLabelContent(private val context: Context) {
    @Composable
    operator fun invoke() {
        // Full width with spacedBy(8.dp, CenterHorizontally) keeps the icon and text 8 dp apart
        // while centring the pair as a group.
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The null content description leaves the icon out for screen readers, since the text
            // beside it already says it.
            Icon(Icons.Default.Add, null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
            // Medium weight on labelLarge makes the label read as a button caption.
            Text(
                text = context.getString(R.string.edit_add_variable),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
