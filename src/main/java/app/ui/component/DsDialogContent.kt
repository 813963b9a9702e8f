/*
 * Lays out a dialog body as an outer column with 24dp padding and 16dp gaps. That column holds the
 * content column, which can scroll, followed by the optional actions. When space is short, the
 * content column yields height so the actions stay on screen.
 */
package app.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Body of a DsDialog: the content column, scrollable if requested, followed by the actions. */
class DsDialogContent(
    private val scrollable: Boolean,
    private val content: @Composable ColumnScope.() -> Unit,
    private val actions: (@Composable () -> Unit)?
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // weight with fill = false lets this column shrink to the space left after the
            // actions, but it never grows beyond its own content height. verticalScroll is added
            // only when scrollable is true.
            Column(
                modifier = Modifier.weight(1f, fill = false).then(
                    if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier
                ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                content = content
            )
            // When actions is null nothing is drawn after the content, so no trailing gap is
            // added.
            actions?.invoke()
        }
    }
}
