package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Search icon of the search bar.
 *
 * Tinted with the primary color while [isSearchingState] is true, otherwise with a
 * faded on-surface-variant color.
 */
class SearchIcon(
    private val isSearchingState: State<Boolean>
) {

    @Composable
    operator fun invoke() {
        Icon(
            Icons.Default.Search,
            contentDescription = null,
            tint = if (isSearchingState.value) {
                MaterialTheme.colorScheme.primary
            } else {
                // An alpha of 0.6 fades the icon while not searching.
                MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
            }
        )
    }
}
