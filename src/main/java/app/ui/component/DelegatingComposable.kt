/*
 * Shows SelectionDialog when mode is 0 and TerminalFontDialog for any other mode, passing value,
 * action and onDismiss unchanged.
 */
package app.ui.component

import androidx.compose.runtime.Composable

@Composable
internal fun DelegatingComposable(
    value: String,
    action: (Any?) -> Unit,
    onDismiss: () -> Unit,
    mode: Int
) {
    when (mode) {
        0 -> {
            SelectionDialog(value, action, onDismiss)
        }
        else -> {
            TerminalFontDialog(value, action, onDismiss)
        }
    }
}
