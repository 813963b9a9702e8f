package app.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Arguments go positionally to PrimaryActionBottomBarSurface. Two Colors and two
 * RowScope slots share types, so a swap still compiles.
 */
class CardComposable(
    private val value: () -> Unit,
    private val value2: Color,
    private val value3: Modifier,
    private val value4: Boolean,
    private val value5: Color,
    private val value6: Float,
    private val value7: Dp,
    private val value8: @Composable RowScope.() -> Unit,
    private val value9: @Composable RowScope.() -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PrimaryActionBottomBarSurface(value, value2, value3, value4, value5, value6, value7, value8, value9)
    }
}
