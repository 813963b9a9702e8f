/*
 * Supplies a composable, callable through its invoke operator, that draws an 18 dp delete icon.
 * Its tint is the theme's error color at 70 percent alpha.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

/** Delete icon shown next to a custom repository entry. */
class RemoveIconContent(private val context: Context) {
    @Composable
    operator fun invoke() {
        // The content description comes from string resources through the held Context, so
        // accessibility services can announce the remove action.
        Icon(
            Icons.Default.Delete,
            context.getString(R.string.repo_custom_remove),
            Modifier.size(18.dp),
            MaterialTheme.colorScheme.error.copy(alpha = 0.7f)
        )
    }
}
