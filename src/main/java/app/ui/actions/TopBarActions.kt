/*
 * Draws the main top bar's single action, a settings icon button whose click runs onSettingsClick;
 * its label comes from the context's string resources.
 */
package app.ui.actions

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.telvolin.app.R

/** Action icons of the main top bar: the settings button. */
class TopBarActions(
    private val kind: Int,
    private val onSettingsClick: () -> Unit,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = onSettingsClick) {
            // The settings string doubles as the icon's content description for accessibility
            // services.
            Icon(Icons.Default.Settings, context.getString(R.string.settings))
        }
    }
}
