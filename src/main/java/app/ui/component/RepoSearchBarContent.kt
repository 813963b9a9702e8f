/*
 * Stores the state and callbacks for a search text field and draws that field when an instance is
 * called from a composable. The field is controlled: it shows only query, and every edit,
 * including the clear button's empty string, goes through onQueryChange. Containers and indicators
 * are transparent so the field blends into whatever surrounds it. The caller supplies searchFocus
 * to tint the leading icon, and it can watch the field through the shared interactionSource.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.telvolin.app.R

class RepoSearchBarContent(
    val query: String,
    val onQueryChange: (String) -> Unit,
    val interactionSource: MutableInteractionSource,
    val context: Context,
    val searchFocus: Boolean,
) {
    /**
     * Declaring this as operator invoke lets callers use an instance like a composable function.
     */
    @Composable
    operator fun invoke() {
        val fillMaxWidth: Modifier = Modifier.fillMaxWidth()
        val colorScheme: TextFieldColors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            cursorColor = MaterialTheme.colorScheme.primary,
        )
        // The focus manager is taken from the composition here because the onSearch callback below
        // runs outside composition.
        val focusManager = LocalFocusManager.current

        // If onQueryChange does not update the caller's query, typed text never appears. Pressing
        // the search key only clears focus, since the query is already delivered on every
        // keystroke.
        TextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = fillMaxWidth,
            singleLine = true,
            placeholder = {
                Text(context.getString(R.string.rootfs_repo_search_hint))
            },
            leadingIcon = {
                Icon(Icons.Default.Search, null, tint = if (searchFocus) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
            },
            trailingIcon = {
                if (query.isNotEmpty()) IconButton(onClick = { onQueryChange("") }) { Icon(Icons.Default.Close, null) }
            },
            colors = colorScheme,
            interactionSource = interactionSource,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
            textStyle = MaterialTheme.typography.bodyLarge,
        )
    }
}
