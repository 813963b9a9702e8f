/*
 * Draws the plus icon for opening a new tab, through one shared instance that holds no state.
 */
package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal class AddIconComposable {
    @Composable
    operator fun invoke() {
        // Accessibility services announce this description for the icon.
        Icon(Icons.Default.Add, contentDescription = "New tab")
    }

    companion object {
        val instance = AddIconComposable()
    }
}
