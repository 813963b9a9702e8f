/*
 * Takes the Scaffold's inner padding and fills the screen with a box inset by it and then by a
 * further 24 dp on each side. The install state, log lines, two callbacks and Context are passed
 * unchanged to InstallationProgressContent, and the function it returns is applied to the box's
 * scope.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

// Scaffold body of the installation progress screen: the log and the outcome buttons.
class InstallationProgressContent2(
    private val kind: MutableState<InstallState>,
    private val scope: SnapshotStateList<String>,
    private val context: Function0<Unit>,
    private val data: Context,
    private val context2: Function0<Unit>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Scaffold padding is applied before the 24 dp margin, so with a 56 dp top inset the
        // content starts 80 dp from the top.
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 24.dp, vertical = 24.dp),
            propagateMinConstraints = false,
            content = { InstallationProgressContent(kind, scope, context, data, context2)(this) })
    }
}
