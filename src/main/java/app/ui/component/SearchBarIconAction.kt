package app.ui.component

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** Trailing clear button of the rootfs repository search bar, shown while the query is not empty. */
@Composable
fun RepoSearchBarTrailingIcon(
    query: String,
    onQueryChange: (String) -> Unit
) {
    // Clearing sets the query to the empty string, which also hides this button.
    if (query.isNotEmpty()) {
        IconButton(onClick = { onQueryChange("") }, content = UIComponentsLambdas.clearIcon)
    }
}

/** Trailing clear button of the init service search bar, shown while the query is not empty. */
@Composable
fun InitServiceSearchBarTrailingIcon(
    query: String,
    onQueryChange: (String) -> Unit
) {
    // As in the repository bar, an empty query shows no clear button.
    if (query.isNotEmpty()) {
        IconButton(
            onClick = { onQueryChange("") },
            content = UIComponentsLambdas.clearIcon
        )
    }
}
