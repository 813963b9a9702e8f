/*
 * Draws a dialog dismiss button when the mode is 0 and a TerminalCard for any other mode, from the
 * same text, click handler and modifier.
 */
package app.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.screen.TerminalCard

internal class TextFieldLambda(
    private val text: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val mode: Int,
) {
    @Composable
    internal operator fun invoke() {
        when (mode) {
            0 ->
                DialogDismissButton(text, onClick, modifier)
            else -> TerminalCard(text, onClick, modifier)
        }
    }
}
