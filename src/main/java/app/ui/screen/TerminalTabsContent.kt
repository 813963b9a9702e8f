package app.ui.screen

import androidx.compose.foundation.layout.height
import androidx.compose.material3.TabKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.ui.common.PairAction
import kotlin.jvm.internal.Lambda

/**
 * Tabs row composable lambda.
 * Sizes each Tab with height(40.dp).
 */
class TerminalTabsContent(
    private val tabs: SnapshotStateList<TerminalTab>,
    private val selectedTab: MutableState<String>,
    private val keyboardController: SoftwareKeyboardController?,
    private val onTabClick: (() -> Unit)?,
    private val enabled: Boolean,
    private val focusState: MutableState<Boolean>,
    private val inputState: MutableState<Boolean>
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -707115961,
                    changed,
                    -1,
                    "com.telvolin.app.ui.screen.ContainerTerminalScreen.<anonymous>.<anonymous>.<anonymous> (ContainerTerminalScreen.kt:271)"
                )
            }
            // One Tab is emitted per entry, in list order. An empty list emits no tabs.
            for (tab in tabs) {
                // Selection is decided by comparing the tab's id with the stored selected id. If
                // no id matches, no tab is selected.
                val isSelected = tab.id == selectedTab.value
                // Each tab gets its own group, so the remembered click handler stays tied to that
                // tab's slot.
                composer.startReplaceableGroup(1631753214)
                val tabChanged = composer.changed(tab)
                var remembered = composer.rememberedValue()
                // The click handler is rebuilt only when the tab object changes. selectedTab is
                // captured as state, so it does not need to be a key.
                if (tabChanged || remembered == Composer.Empty) {
                    remembered = PairAction(10, tab, selectedTab)
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onClickLambda = remembered as () -> Unit
                composer.endReplaceableGroup()
                // Each tab is fixed at 40 dp high.
                TabKt.Tab_bogVsAg(
                    isSelected,
                    onClickLambda,
                    Modifier.height(40.dp),
                    false,
                    0L,
                    0L,
                    null,
                    composableLambda(
                        composer,
                        1738030930,
                        true,
                        ConfirmDialog(
                            tab,
                            isSelected,
                            keyboardController,
                            onTabClick,
                            enabled,
                            focusState,
                            tabs,
                            inputState,
                            selectedTab
                        )
                    ),
                    composer,
                    12583296,
                    120
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
