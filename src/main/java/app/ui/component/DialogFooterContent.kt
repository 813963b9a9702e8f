/*
 * Composable function object that renders FooterLabel with the label and color fixed at
 * construction.
 */
package app.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class DialogFooterContent(private val label: String, private val color: Color) : @Composable () -> Unit {
    @Composable
    override fun invoke() = FooterLabel(label, color)
}
