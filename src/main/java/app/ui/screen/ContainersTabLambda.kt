/*
 * Wraps nine captured values in a composable function object whose invoke passes them, unchanged
 * and in constructor order, to ContainersScreen.
 */
package app.ui.screen

import androidx.compose.runtime.Composable
import android.net.Uri
import androidx.compose.ui.unit.Dp
import app.container.ContainerViewModel

/*
 * Content lambda of ContainersTabContent that shows ContainersScreen.
 */
private class ContainersTabLambda(
    private val showA:     Boolean,
    private val showB:     Boolean,
    private val onFirst:  (Uri?) -> Unit,
    private val onSecond: (String) -> Unit,
    private val onThird:  (String) -> Unit,
    private val theme:     ContainerViewModel,
    private val label:     String,
    private val extra:   (String?) -> Unit,
    private val elevation: Dp,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments are positional, so the field order must match ContainersScreen's parameters.
        // Swapping onSecond and onThird would still compile, since both are (String) -> Unit, but
        // each callback would then fire for the other's event.
        ContainersScreen(showA, showB, onFirst, onSecond, onThird, theme, label, extra, elevation)
    }
}
