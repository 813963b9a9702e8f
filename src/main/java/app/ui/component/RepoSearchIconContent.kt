/*
 * Shows a search icon with no content description, tinted primary while active is true and
 * onSurfaceVariant at 60% opacity otherwise. Reading active.value here makes the tint follow state
 * changes.
 */
package app.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
internal fun RepoSearchIconContent(active: State<Boolean>) {
    Icon(
        Icons.Default.Search,
        null,
        tint = if (active.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
    )
}
