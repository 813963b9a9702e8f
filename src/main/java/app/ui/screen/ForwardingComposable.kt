package app.ui.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** Forwards composition to SparseImageConfigScreen. */
class ForwardingComposable(
    private val visible: Boolean,
    private val selectedIndex: Int,
    private val label: String,
    private val content: @Composable ColumnScope.() -> Unit,
    private val footer: () -> Unit,
) {
    /**
     * The arguments are kept so the call can be made later as a plain invoke(). selectedIndex
     * becomes images and label becomes title.
     */
    @Composable
    operator fun invoke() {
        SparseImageConfigScreen(
            visible = visible,
            images = selectedIndex,
            title = label,
            content = content,
            footer = footer,
        )
    }
}
