/*
 * Stores the arguments for a StatusPill and, when invoked, renders that pill with its text, color,
 * modifier and enabled flag passed straight through.
 */
package app.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ForwardingComposable2(
    private val text: String,
    private val color: androidx.compose.ui.graphics.Color,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val changed: Int,
    private val changedFlags: Int
) {

    @Composable
    operator fun invoke() {
        StatusPill(
            text = text,
            color = color,
            modifier = modifier,
            enabled = enabled
        )
    }
}
