package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

class InstallationProgressContent2(
    private val kind: MutableState<Any?>,
    private val scope: SnapshotStateList<Any?>,
    private val context: Function0<Unit>,
    private val data: Context,
    private val context2: Function0<Unit>
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        var changed2 = changed
        val paddingValues2: PaddingValues = paddingValues
        // If the caller has not said whether the padding changed, compare it now: 4 marks changed,
        // 2 marks unchanged.
        if ((changed2 and 0xe) == 0) {
            changed2 = changed2 or (if (composer.changed(paddingValues2)) 4 else 2)
        }
        // Skip only when the padding is known to be unchanged and the composer allows skipping.
        if ((changed2 and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Scaffold padding comes first, then 24 dp more on every side. For example, a 16 dp top
        // inset becomes 40 dp.
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize()
                .padding(paddingValues2)
                .padding(horizontal = 24.dp, vertical = 24.dp),
            propagateMinConstraints = false,
            content = composableLambda(composer, 171859077, true,
                InstallationProgressBody(this.kind,
                    this.scope,
                    this.context,
                    this.data,
                    this.context2)) as @Composable BoxWithConstraintsScope.() -> Unit)
    }
}
