/*
 * Emits one 40 dp tab for each entry in tabs. A tab is marked selected when its id equals
 * selectedTab.value, and each tab is filled with a ContainerTerminalHeader built from the shared
 * states. Clicking a tab writes its id into selectedTab, which moves the selection on the next
 * recomposition.
 */
package app.ui.screen

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import model.ContainerState

/**
 * Tabs row content.
 * Sizes each Tab with height(40.dp).
 */
class TerminalTabsContent(
    private val tabs: SnapshotStateList<TerminalTab>,
    private val selectedTab: MutableState<String>,
    private val keyboardController: SoftwareKeyboardController?,
    private val onTabClick: () -> Unit,
    private val enabled: Boolean,
    private val focusState: MutableState<TerminalTab?>,
    private val inputState: MutableState<ContainerState?>
) {

    @Composable
    operator fun invoke() {
        for (tab in tabs) {
            val isSelected = tab.id == selectedTab.value
            // The click lambda is remembered per tab, so the same instance is reused across
            // recompositions until the tab object itself changes.
            val onClickLambda = remember(tab) { { selectedTab.value = tab.id } }
            Tab(isSelected, onClickLambda, Modifier.height(40.dp)) {
                // The header gets the whole tabs list, selectedTab and the other shared states as
                // received, so it can read or change them beyond its own tab.
                with(ContainerTerminalHeader(tab, isSelected, keyboardController, onTabClick, enabled, focusState, tabs, inputState, selectedTab)) { Content() }
            }
        }
    }
}
