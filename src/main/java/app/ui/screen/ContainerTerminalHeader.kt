/*
 * Draws one terminal tab's header inside a column: the tab label and a small close button in a
 * horizontal row. The isBold flag sets the label weight and is also passed to the close icon. The
 * close button delegates to an InputSubmitAction built from the tab, the keyboard controller,
 * onAction and the shared expanded, items, error and loading states.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import model.ContainerState

class ContainerTerminalHeader(
    private val container: TerminalTab,
    private val isBold: Boolean,
    private val keyboardController: SoftwareKeyboardController?,
    private val onAction: () -> Unit,
    private val isEnabled: Boolean,
    private val expanded: MutableState<TerminalTab?>,
    private val items: SnapshotStateList<TerminalTab>,
    private val error: MutableState<ContainerState?>,
    private val loading: MutableState<String>
) {
    @Composable
    fun ColumnScope.Content() {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Width is capped at 120dp and wrapping is off, so a long label stays on one line and
            // ends in an ellipsis instead of pushing the close button aside.
            Text(
                text = container.label,
                modifier = Modifier.widthIn(max = 120.dp),
                style = MaterialTheme.typography.labelMedium,
                fontWeight = if (isBold) FontWeight.SemiBold else FontWeight.Normal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false
            )
            // 16x16 circular close button
            Box(
                modifier = Modifier.size(16.dp).clip(CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // Rebuilt only when the tab, the keyboard controller or onAction changes.
                // isEnabled and the state holders are taken from the composition that built it, so
                // a change to isEnabled alone does not reach the action until one of these keys
                // changes.
                val submitAction = remember(container, keyboardController, onAction) {
                    InputSubmitAction(
                        isEnabled, container, expanded, items, keyboardController, onAction, error, loading
                    )
                }
                // Sized to match the 16dp Box, so the button fills the clipped circle.
                IconButton(
                    onClick = { submitAction() },
                    modifier = Modifier.size(16.dp)
                ) {
                    // Gets the same isBold flag as the label.
                    CloseTabIcon(isBold)
                }
            }
        }
    }
}
