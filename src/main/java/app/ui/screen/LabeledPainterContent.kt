package app.ui.screen

import androidx.compose.runtime.Composer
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
) : Function2<Composer, Int, Unit> {
    /**
     * The changed flags are neither checked nor forwarded, so every recomposition calls
     * IdentityToken again with the five captured values.
     */
    override fun invoke(composer: Composer, changed: Int) {
        IdentityToken(
            label,
            message,
            icon,
            iconTint,
            modifier)
    }
}
