/*
 * Wraps a call to ServiceListUi.runAction with captured scope, status state, name and path as a
 * no-argument function object.
 */
package app.ui.screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ContainerActionLambda2(
    private val scope: CoroutineScope,
    private val statusState: MutableState<UiState>,
    private val name: String,
    private val path: String,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        ServiceListUi.runAction(scope, statusState, name, path)
    }
}
