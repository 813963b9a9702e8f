/*
 * Draws the filled Terminal icon without a content description.
 */
package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable internal fun TerminalIconLambda() {
    Icon(imageVector = Icons.Filled.Terminal, contentDescription = null)
}
