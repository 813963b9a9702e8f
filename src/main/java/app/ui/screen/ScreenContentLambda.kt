/*
 * Captures seven values and, each time it is invoked, composes TerminalTabView with them, so
 * re-invoking it repeats the call with the same arguments.
 */
package app.ui.screen

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.ContainerState

/*
 * Restart lambda that re-invokes TerminalTabView with the captured arguments.
 */
private class ScreenContentLambda(
    private val screenState: TerminalTab,
    private val uiConfig:    ContainerState,
    private val title:       String,
    private val enabled:     Boolean,
    private val activity:    Activity,
    private val onAction:    () -> Unit,
    private val modifier:    Modifier,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments are passed positionally in field order, which must match TerminalTabView's
        // parameters.
        TerminalTabView(screenState, uiConfig, title, enabled, activity, onAction, modifier)
    }
}
