package app.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Recomposition callback that calls [IdentityToken] again with the captured arguments.
 */
class LabeledPainterContent(
    private val label: String,
    private val message: String,
    private val icon: Painter,
    private val iconTint: Color,
    private val modifier: Modifier
) {
    /**
     * Every recomposition calls IdentityToken again with the five captured values.
     */
    @Composable
    operator fun invoke() {
        IdentityToken(
            label,
            message,
            icon,
            iconTint,
            modifier)
    }
}
