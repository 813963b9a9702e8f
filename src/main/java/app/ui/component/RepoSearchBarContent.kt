package app.ui.component

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.util.KeyboardConfig
import com.telvolin.app.R
import kotlin.jvm.internal.Lambda

class RepoSearchBarContent(
    val query: String,
    val onQueryChange: (String) -> Unit,
    val interactionSource: MutableInteractionSource,
    val context: Context,
    val searchFocus: State<Boolean>,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, intValue: Int) {
        // When the changed flags report no parameter change and the composer may skip, the whole
        // body is skipped through skipToGroupEnd.
        if ((intValue and 11) != 2 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace start and end must stay paired. The traceEventEnd below runs only on this
                // same non-skipping path.
                ComposerKt.traceEventStart(
                    1645021728,
                    intValue,
                    -1,
                    "com.telvolin.app.ui.component.RepoSearchBar.<anonymous> (RootfsRepoSheet.kt:854)",
                )
            }

            val fillMaxWidth: Modifier = Modifier.fillMaxWidth()
            // Transparent container and indicator colors let the field blend into the surrounding
            // bar. Only the cursor keeps the primary color.
            val colorScheme: TextFieldColors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                cursorColor = MaterialTheme.colorScheme.primary,
            )

            // The field displays the query it is given, so it shows typed text only once the
            // caller feeds the new value back through onQueryChange.
            TextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = fillMaxWidth,
                singleLine = true,
                placeholder = {
                    Text(context.getString(R.string.rootfs_repo_search_hint))
                },
                leadingIcon = {
                    SearchLeadingIcon(searchFocus)
                },
                trailingIcon = {
                    SearchBarIconAction(0, query, onQueryChange)
                },
                colors = colorScheme,
                interactionSource = interactionSource,
                keyboardOptions = KeyboardConfig.options,
                keyboardActions = KeyboardConfig.actions(composer),
                textStyle = MaterialTheme.typography.bodyLarge,
            )

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
