/*
 * Captures every argument of PrimaryActionBottomBar at construction and passes them, in the same
 * order, on each invocation, so the bar can be handed around as a plain composable lambda.
 */
package app.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

internal class IconItemContent(
    private val label: String, private val icon: ImageVector, private val onClick: () -> Unit,
    private val modifier: Modifier, private val enabled: Boolean, private val containerColor: Color,
    private val contentColor: Color, private val disabledContainerColor: Color, private val disabledContentColor: Color,
    private val borderColor: Color, private val elevation: Float, private val borderWidth: Dp,
    private val shadowColor: androidx.compose.ui.unit.TextUnit, private val content: (@Composable RowScope.() -> Unit)?,
) : @Composable () -> Unit {
    /**
     * Arguments are positional, so any reordering of these fields or of PrimaryActionBottomBar's
     * parameters must be mirrored here; the optional content slot is forwarded as given, including
     * null.
     */
    @Composable
    override fun invoke() = PrimaryActionBottomBar(label, icon, onClick, modifier, enabled, containerColor, contentColor, disabledContainerColor, disabledContentColor, borderColor, elevation, borderWidth, shadowColor, content)
}
