package app.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import model.ContainerState

/**
 * Header of the container terminal screen.
 *
 * Shows the top app bar and, when there are tabs, a scrollable tab row with the
 * tab matching [selectedTabId] selected (the first one if none matches), followed by a divider.
 */
class ContainerTerminalContent2(
    private val tabs: SnapshotStateList<TerminalTab>,
    private val title: String,
    private val onNavigateBack: () -> Unit,
    private val menuState: MutableState<Boolean>,
    private val selectedTabId: MutableState<String>,
    private val keyboardController: SoftwareKeyboardController?,
    private val onAction: () -> Unit,
    private val enabled: Boolean,
    private val sessionState: MutableState<TerminalTab?>,
    private val inputState: MutableState<ContainerState?>
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        Column {
            // The bar uses the same surfaceContainerLow color as the tab row, so both read as one
            // header surface.
            TopAppBar(
                title = { ScreenTitleText(title) },
                navigationIcon = { IconButton(onClick = onNavigateBack, content = TerminalLambdas.iconButtonContent) },
                actions = { IconButton(onClick = { menuState.value = true }, content = TerminalLambdas.lambda2) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerLow
                )
            )
            // The tab row is skipped for an empty list, where no index, not even 0, would be
            // valid.
            if (!tabs.isEmpty()) {
                // indexOfFirst gives -1 when no tab has the selected id; coercing to 0 selects the
                // first tab instead. Example: ids [a, b] with "c" selected gives -1, then 0.
                val safeSelectedIndex = tabs.indexOfFirst { it.id == selectedTabId.value }.coerceAtLeast(0)
                ScrollableTabRow(
                    selectedTabIndex = safeSelectedIndex,
                    modifier = Modifier.fillMaxWidth(),
                    containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                    contentColor = MaterialTheme.colorScheme.primary,
                    edgePadding = 0.dp,
                    divider = TerminalLambdas.indicator,
                    // A tab added with its selection is measured a pass later; until then the strip has
                    // no position at the new index, so the indicator waits instead of reading past the end.
                    indicator = { positions -> positions.getOrNull(safeSelectedIndex)?.let { with(TabRowDefaults) { SecondaryIndicator(Modifier.tabIndicatorOffset(it)) } } },
                    tabs = {
                        TerminalTabsContent(
                            tabs,
                            selectedTabId,
                            keyboardController,
                            onAction,
                            enabled,
                            sessionState,
                            inputState
                        )()
                    }
                )
                // The divider is inside the non-empty branch, so it only appears under the tabs.
                HorizontalDivider(
                    thickness = 0.5.dp,
                    color = MaterialTheme.colorScheme.outlineVariant
                )
            }
        }
    }
}
