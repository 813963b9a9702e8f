/*
 * Draws a single-line search field whose text is the given query and whose edits go to
 * onQueryChange. The trailing icon gets that same pair, the leading icon follows focusState, and
 * the placeholder comes from SearchClearAction.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.component.InitServiceSearchBarTrailingIcon
import app.ui.component.RepoSearchIconContent
import app.ui.util.KeyboardDefaults

class InitServiceSearchFieldContent(
    private val query: String,
    private val onQueryChange: Function1<String, Unit>,
    private val interactionSource: MutableInteractionSource,
    private val context: Context,
    private val focusState: State<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The field keeps no text of its own and shows query exactly as passed, so a keystroke
        // appears only after the caller updates query from onQueryChange and recomposes. Container
        // and indicator colours are all transparent, so the field has no background or underline,
        // and only the cursor takes the primary colour.
        TextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = MaterialTheme.typography.bodyLarge,
            placeholder = { SearchClearAction(context, 1)() },
            leadingIcon = { RepoSearchIconContent(focusState) },
            trailingIcon = { InitServiceSearchBarTrailingIcon(query, onQueryChange) },
            keyboardOptions = KeyboardDefaults.keyboardOptions,
            keyboardActions = KeyboardDefaults.keyboardActions(),
            singleLine = true,
            interactionSource = interactionSource,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                cursorColor = MaterialTheme.colorScheme.primary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
    }
}
