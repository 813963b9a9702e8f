/*
 * Chooses between two composables by kind, passing each the same text, label and modifier: kind 0
 * shows DangerousWarningCard and any other value shows ErrorState.
 */
package app.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class DelegatingComposableLambda(
    private val text: String,
    private val label: String,
    private val modifier: Modifier,
    private val changed: Int,
    private val flags: Int,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> DangerousWarningCard(text, label, modifier)
            else -> ErrorState(text, label, modifier)
        }
    }
}
