/*
 * Holds a label and click callback and, when invoked, renders one of three clickable composables
 * picked by an integer variant fixed at construction.
 */
package app.ui.component

import androidx.compose.runtime.Composable
import app.ui.screen.ActionCard
import app.ui.screen.OpenRcScreen

internal class DispatchingComposable(
    private val text: String,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val variant: Int
) {

    @Composable
    operator fun invoke() {
        // Only 0 and 1 select specific composables; every other value, negatives included, falls
        // through to ActionCard.
        when (variant) {
            0 ->
                ActionButton(text = text, onClick = onClick)
            1 ->
                OpenRcScreen.ActionItem(label = text, onClick = onClick)
            else ->
                ActionCard.Content(text = text, onClick = onClick)
        }
    }
}
