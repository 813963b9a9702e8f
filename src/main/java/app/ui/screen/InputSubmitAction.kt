/*
 * Holds one terminal tab together with the state it needs, as a function object that can be passed
 * wherever a no-argument callback is expected.
 */
package app.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import model.ContainerState

internal class InputSubmitAction(
    val useLocalState: Boolean,
    val value: TerminalTab,
    val textState: MutableState<TerminalTab?>,
    val items: SnapshotStateList<TerminalTab>,
    val keyboardController: SoftwareKeyboardController?,
    val onDone: () -> Unit,
    val focusState: MutableState<ContainerState?>,
    val visibleState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // When useLocalState is true, the tab is only stored in textState, and items, focus and
        // keyboard stay untouched. Otherwise every held value is handed to closeTerminalTab.
        if (useLocalState) textState.value = value
        else closeTerminalTab(focusState, visibleState, items, keyboardController, value, onDone)
    }
}
