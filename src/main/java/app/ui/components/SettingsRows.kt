/*
 * Builds two parts of the settings list. The first is a switch row where the whole ListItem is
 * toggleable and everything fades to 0.38 alpha when disabled. The second is a factory for the
 * backend row's second line. It loads version and mode in a LaunchedEffect keyed on enabled and
 * shows an ellipsis for each value until it arrives. The trailing switch receives checked and
 * enabled, while the click itself is handled by the row's toggleable modifier.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import app.ui.component.LoadNetworkInfoSuspend
import app.ui.component.SwitchCardContent
import com.telvolin.app.R

/** A settings switch row; the whole row toggles, and nothing reacts while it is disabled. */
@Composable
fun RecoveryRunLevelField(
    icon: ImageVector,
    title: String,
    description: String,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Any?,
) {
    // One alpha dims the title, description and icon alike: 1 when enabled, 0.38 when not.
    val alpha = if (enabled) 1f else 0.38f
    // toggleable hands the flipped value, so a checked row passes false, to onCheckedChange. That
    // callback's return value is discarded. With enabled false the row ignores taps. The Switch
    // role tells accessibility services what the row acts as.
    ListItem(
        modifier = Modifier.toggleable(checked, enabled, Role.Switch) { onCheckedChange(it) },
        headlineContent = { Text(title, color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha)) },
        supportingContent = { Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha)) },
        leadingContent = { Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary.copy(alpha = alpha)) },
        trailingContent = { SwitchCardContent(checked, enabled) },
        colors = ListItemDefaults.colors(containerColor = Color.Transparent),
    )
}

/**
 * The backend row's second line (kind 3, its only kind): the installed version and mode, loaded
 * when the row is enabled, or "not available".
 */
fun SupportingTextLambda(context: Context, enabled: Boolean, kind: Int): @Composable () -> Unit = {
    val version = remember { mutableStateOf<String?>(null) }
    val mode = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(enabled) { LoadNetworkInfoSuspend(enabled, context, version, mode) }
    val text = if (!enabled) context.getString(R.string.backend_not_available)
        else context.getString(R.string.backend_version_mode, version.value ?: "…", mode.value ?: "…")
    Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = if (enabled) 1f else 0.38f))
}
