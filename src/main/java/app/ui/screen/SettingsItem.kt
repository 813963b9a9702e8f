/*
 * Shows the bug-report entry in a settings list as an icon, a label and a description, all dimmed
 * while disabled. Tapping it runs a FlagSetterAction built over the shared skipAnimation state,
 * but only while the item is enabled.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.telvolin.app.R

// The item is only clickable while enabled.
@Composable
fun SettingsItem(context: Context, skipAnimation: MutableState<Boolean?>, enabled: Boolean) {
    // Disabled text and icon use onSurfaceVariant at 0.38 alpha. The transparent container lets
    // the list's own background show through.
    ListItem(
        modifier = if (enabled) {
            // remember has no keys, so one action object is created on first composition and
            // reused afterwards, holding the skipAnimation state it was given then.
            Modifier.clickable(
                onClick = remember { FlagSetterAction(skipAnimation, 2) },
            )
        } else {
            // A disabled item gets a plain Modifier, so taps do nothing.
            Modifier
        },
        headlineContent = {
            GenerateBugReportLabel(context, enabled)
        },
        supportingContent = {
            Text(
                text = context.getString(R.string.pref_generate_bug_report_desc),
                style = MaterialTheme.typography.bodySmall,
                color = if (enabled) MaterialTheme.colorScheme.onSurfaceVariant
                        else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f),
            )
        },
        leadingContent = {
            Icon(
                Icons.Default.BugReport, 
                contentDescription = null,
                tint = if (enabled) MaterialTheme.colorScheme.primary
                       else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f),
            )
        },
        colors = ListItemDefaults.colors(
            containerColor = androidx.compose.ui.graphics.Color.Transparent,
        ),
    )
}
