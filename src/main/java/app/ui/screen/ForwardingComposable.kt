package app.ui.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** Forwards composition to SparseImageConfigScreen. */
class ForwardingComposable(
    private val visible: Boolean,
    private val selectedIndex: Int,
    private val label: String?,
    private val content: (Boolean, Int, String?) -> Unit,
    private val footer: () -> Unit,
) {
    /**
     * The arguments are kept so the call can be made later as a plain invoke(). selectedIndex
     * becomes initialSize and label becomes initialStoragePath.
     */
    @Composable
    operator fun invoke() {
        SparseImageConfigScreen(
            initialUseCustomSize = visible,
            initialSize = selectedIndex,
            initialStoragePath = label,
            onNext = content,
            onBack = footer,
        )
    }
}
