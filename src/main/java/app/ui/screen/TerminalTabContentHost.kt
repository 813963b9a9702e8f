package app.ui.screen

import androidx.compose.runtime.Composable
import app.container.ContainerViewModel

/**
 * Passes every argument unchanged and in the same order to ContainersScreen.
 */
private class TerminalTabContentHost(private val isRefreshing: Boolean, private val showSystem: Boolean, private val onOpen: (Any?) -> Unit, private val onStart: (Any?) -> Unit, private val onStop: (Any?) -> Unit, private val viewModel: ContainerViewModel, private val query: String, private val onQuery: (Any?) -> Unit, private val cardWidth: Float) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ContainersScreen(isRefreshing, showSystem, onOpen, onStart, onStop, viewModel, query, onQuery, cardWidth)
    }
}
