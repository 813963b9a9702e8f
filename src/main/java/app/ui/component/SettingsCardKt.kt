/*
 * Draws a tappable settings card as a full-width rounded Surface. The click handling, the enabled
 * flag, the colours and the outline live here, while the row inside comes from
 * SettingsCardContent, built from the same arguments.
 */
package app.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * A clickable settings row card: icon, title, [secondaryAction] under the title and
 * [customAction] at the end, laid out by SettingsCardContent. Disabled cards dim the icon.
 */
@Composable
fun SettingsCard(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: ImageVector? = null,
    painter: Painter? = null,
    secondaryAction: (@Composable ColumnScope.() -> Unit)? = null,
    customAction: (@Composable () -> Unit)? = null
) {
    // Surface receives enabled, so a disabled card ignores clicks. The content gets only an alpha,
    // 1 when enabled and 0.38 when not. SettingsCardContent(...) returns a composable that the
    // trailing () draws immediately inside the surface.
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)),
        content = { SettingsCardContent(customAction, icon, if (enabled) 1f else 0.38f, painter, title, secondaryAction)() }
    )
}
