/*
 * Stores the arguments for a ToggleCard and draws it when invoked during composition, so a
 * configured toggle card can be passed around as a content block.
 */
package app.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

internal class ConfigFieldLambda(
    private val title: String,
    private val subtitle: String,
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val icon: ImageVector?,
    private val painter: Painter?,
) {
    @Composable
    internal operator fun invoke() {
        // Passes the current composer and two zero ints explicitly as the trailing arguments.
        ToggleCardKt.ToggleCard(
            title,
            subtitle,
            checked,
            onCheckedChange,
            modifier,
            enabled,
            icon,
            painter,
            currentComposer, 0, 0,
        )
    }
}
