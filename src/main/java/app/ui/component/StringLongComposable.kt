/*
 * Draws FooterLabel with the text, using the Long's bits as Color's packed ULong value.
 */
package app.ui.component

import androidx.compose.runtime.Composable

class StringLongComposable(
    private val value: String,
    private val value2: Long
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FooterLabel(value, androidx.compose.ui.graphics.Color(value2.toULong()))
    }
}
