/*
 * Adapts ContainersScreen into a no-argument composable object. The nine constructor values are
 * fixed when it is created and passed through in the same order on every composition, so changed
 * values need a new instance.
 */
package app.ui.screen

import androidx.compose.runtime.Composable
import android.net.Uri
import androidx.compose.ui.unit.Dp
import app.container.ContainerViewModel

private class TerminalTabContentHost(private val isRefreshing: Boolean, private val showSystem: Boolean, private val onOpen: (Uri?) -> Unit, private val onStart: (String) -> Unit, private val onStop: (String) -> Unit, private val viewModel: ContainerViewModel, private val query: String, private val onQuery: (String?) -> Unit, private val cardWidth: Dp) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ContainersScreen(isRefreshing, showSystem, onOpen, onStart, onStop, viewModel, query, onQuery, cardWidth)
    }
}
