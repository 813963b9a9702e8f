package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.actions.TopBarActions

/**
 * Top app bar of the main tab screen.
 *
 * Shows the title for the current destination and the action icons, inset for the status bar.
 */
class MainTopBarContent(
    private val securityPageState: MutableState<String?>,
    private val context: Context,
    private val currentDestination: Destination?,
    private val onSettingsClick: () -> Unit
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Only the status bar insets are applied, which keeps the bar below the status bar. The
        // title depends on the security page flag and the current destination, which may be null.
        TopAppBar(
            title = {
                MainTopBarTitle(securityPageState, context, currentDestination)()
            },
            actions = {
                TopBarActions(3, onSettingsClick, context)()
            },
            windowInsets = WindowInsets.statusBars
        )
    }
}
