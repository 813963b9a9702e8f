/*
 * Restartable composable body that, when kind is 0, draws SectionHeader with the stored text and
 * modifier, and otherwise draws LoadingIndicator.
 */
package app.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import app.ui.util.LoadingIndicator
import kotlin.jvm.internal.Lambda

class StateComposableLambda(
    val text: String,
    val modifier: Modifier,
    val flags: Int,
    val extraFlags: Int,
    val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored; the stored flags, with their lowest bit set, go
     * through updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> SectionHeader(
                text,
                modifier,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(flags or 1),
                extraFlags,
            )
            else -> LoadingIndicator(
                text,
                modifier,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(flags or 1),
                extraFlags,
            )
        }
    }
}
