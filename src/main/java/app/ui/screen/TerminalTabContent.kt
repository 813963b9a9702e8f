/*
 * Lays out one terminal tab as a column. It holds an embedded Android terminal view that fills the
 * remaining height, an optional floating keyboard toggle over it, and a fixed bar beneath. The
 * toggle and the terminal view factory share the same sessionState.
 */
package app.ui.screen

import android.app.Activity
import android.graphics.Typeface
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.terminal.TerminalClient
import app.ui.component.ComposeUtils
import model.ContainerState

/**
 * The constructor values are read-only, so changed settings need a new instance.
 */
class TerminalTabContent(
    private val backgroundColor: Long,
    private val containerState: ContainerState,
    private val tab: TerminalTab,
    private val initialScroll: Int,
    private val bold: Boolean,
    private val hideKeyboardToggle: Boolean,
    private val enabled: Boolean,
    private val keyboardToggleOnStart: Boolean,
    private val textSize: Int,
    private val typeface: Typeface?,
    private val terminalBackgroundColor: Int,
    private val activity: Activity?,
    private val onTap: () -> Unit,
    private val containerName: String,
    private val sessionState: MutableState<TerminalClient?>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the terminal all the height the bottom bar leaves, so a 700dp
            // column with no bottom inset gives it 636dp.
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // AndroidView calls the factory only once per slot, so later changes to size,
                // colours or session settings reach the view only through the update step.
                AndroidView(
                    factory = TerminalViewFactory(textSize, typeface, enabled, terminalBackgroundColor, activity, onTap, containerState, tab, containerName, sessionState, initialScroll),
                    update = TypefaceApplier(typeface, textSize, bold),
                    modifier = Modifier.fillMaxSize()
                )
                if (!hideKeyboardToggle) {
                    // Remembered without keys, so the toggle callback is created once and then
                    // kept across recompositions.
                    val onToggle = remember { ComposeUtils.rememberObject(sessionState, 23) }
                    KeyboardToggleButton(
                        isDarkTheme = enabled,
                        onToggle = onToggle,
                        modifier = Modifier.align(
                            if (keyboardToggleOnStart) Alignment.BottomStart else Alignment.BottomEnd
                        ).padding(16.dp)
                    )
                }
            }
            // Keyed on the values they capture, so a new factory or setup object is built only
            // when one of those values changes.
            val factory = remember(containerState, tab, initialScroll) { TerminalSessionFactory(containerState, tab, initialScroll) }
            val update = remember(bold, initialScroll, containerState, tab) { TerminalViewSetup(bold, initialScroll, containerState, tab) }
            // The background is applied before the inset padding, so it also fills the inset area.
            // With a 24dp bottom inset the bar is 88dp tall and its content is 64dp.
            // backgroundColor is read as a packed Compose colour value.
            AndroidView(
                factory = factory,
                update = update,
                modifier = Modifier.fillMaxWidth().background(Color(backgroundColor.toULong())).windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom)).height(64.dp)
            )
        }
    }
}
