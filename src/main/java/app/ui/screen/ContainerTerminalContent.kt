/*
 * Draws the terminal area for a container on a background that is black in dark theme and the
 * theme surface otherwise. When a container state is selected and at least one tab exists, it
 * composes one TerminalTabView per tab, all stacked in the same Box. Only the tab whose id equals
 * activeSessionId gets visible set to true. Each tab's back action closes that tab through
 * closeTerminalTab, using the shared selection, active id and tab list. Otherwise a centered
 * medium loading indicator is shown.
 */
package app.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import model.ContainerState
import app.ui.util.LoadingIndicatorSize
import app.ui.util.LoadingIndicator

class ContainerTerminalContent(
    private val isDarkTheme: Boolean,
    private val sessions: SnapshotStateList<TerminalTab>,
    private val selectedSession: MutableState<ContainerState?>,
    private val containerName: String,
    private val activity: android.app.Activity?,
    private val keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
    private val onSessionSelected: () -> Unit,
    private val activeSessionId: MutableState<String>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Only the top inset is applied, so the terminal reaches the bottom and side edges.
        val modifier = Modifier
            .fillMaxSize()
            .padding(top = paddingValues.calculateTopPadding())
        val containerColor = if (isDarkTheme) Color.Black else MaterialTheme.colorScheme.surface
        Box(modifier = modifier.background(containerColor)) {
            if (selectedSession.value != null && sessions.isNotEmpty()) {
                for (session in sessions) {
                    // Each tab keeps its own composition state, keyed by its id
                    key(session.id) {
                        // The !! holds because the enclosing branch checked this value for null in
                        // the same composition.
                        val container = selectedSession.value!!
                        val visible = (session.id == activeSessionId.value)
                        // The onBack lambda is remembered by keyboard controller, callback and
                        // tab, so it keeps the same lambda across recompositions until one of them
                        // changes.
                        TerminalTabView(
                            tab = session,
                            state = container,
                            containerName = containerName,
                            visible = visible,
                            activity = activity,
                            onBack = remember(keyboardController, onSessionSelected, session) {
                                { closeTerminalTab(selectedSession, activeSessionId, sessions, keyboardController, session, onSessionSelected) }
                            },
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            } else {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingIndicator(LoadingIndicatorSize.Medium)
                }
            }
        }
    }
}
