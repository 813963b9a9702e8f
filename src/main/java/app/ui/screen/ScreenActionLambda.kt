/*
 * Composable callable that renders one of four pieces of screen chrome according to kind, and
 * wires each one to the same onClick handler.
 */
package app.ui.screen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.component.SwitchableAction

// Icon button and top app bar contents of the container details, terminal and
// installation summary screens, selected by kind.
class ScreenActionLambda(private val kind: Int, private val onClick: () -> Unit) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Kinds 0 to 2 give icon buttons. Any other value, such as 3, builds a top app bar whose
        // navigation icon is a new ScreenActionLambda of kind 2 sharing this onClick.
        when (kind) {
            0 -> IconButton(onClick = onClick, content = ContainerComposables.backIcon as @Composable () -> Unit)
            1 -> {
                // Keyed on onClick, so the SwitchableAction wrapper is rebuilt only when a
                // different click handler arrives.
                val onClickFixed = remember(onClick) { SwitchableAction(9, onClick) }
                IconButton(onClick = { onClickFixed() }, content = TerminalLambdas.iconButtonContent)
            }
            2 -> IconButton(onClick = onClick, content = InstallationSummaryLambdas.navigationIconContent as @Composable () -> Unit)
            else -> TopAppBar(title = InstallationSummaryLambdas.topBarTitle as @Composable () -> Unit, navigationIcon = { ScreenActionLambda(2, onClick)() })
        }
    }
}
