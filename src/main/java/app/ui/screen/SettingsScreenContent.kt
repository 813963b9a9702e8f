/*
 * Renders a vertical settings list made of a backend entry, a daemon-mode switch, a
 * symlink-integration switch, a reset entry and a requirements card, with faint inset dividers
 * between them. Switch positions come from the passed State objects, so the column recomposes when
 * they change. Toggles go through PreferenceSetter or ActionLambda with the shared TelvolinPrefs,
 * and clicks go to the caller's callbacks. The enabled flag gates only the first two entries,
 * while the symlink switch follows what the repository reports.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.SettingsBackupRestore
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.container.ContainerRepository
import app.telvolin.TelvolinPrefs
import app.ui.components.RecoveryRunLevelField
import app.ui.components.SupportingTextLambda
import app.navigation.ui.ActionLambda
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope

class SettingsScreenContent(
    val enabled: Boolean,
    val onDaemonClick: () -> Unit,
    val context: Context,
    val symlinkSupport: ContainerRepository,
    val onResetClick: () -> Unit,
    val onExtraClick: () -> Unit,
    val daemonModeState: State<Boolean>,
    val daemonSettings: TelvolinPrefs,
    val symlinkState: State<Boolean>,
    val scope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.Companion,
            verticalArrangement = Arrangement.Top,
        ) {
            // The first entry only reacts to clicks while enabled
            ListItem(
                headlineContent = BackendItemHeadline(context, enabled),
                modifier = Modifier.Companion.then(
                    if (enabled) Modifier.Companion.clickable(onClick = onDaemonClick) else Modifier.Companion
                ),
                supportingContent = SupportingTextLambda(context, enabled, 3),
                leadingContent = SettingsBuildIcon(enabled),
                colors = ListItemDefaults.colors(containerColor = Color.Transparent),
            )

            // Every divider uses outlineVariant at 30% alpha, inset 16 dp on each side; this
            // styling repeats between each pair of entries.
            HorizontalDivider(
                modifier = Modifier.Companion.padding(horizontal = 16.0.dp),
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f),
            )

            // Reading daemonModeState.value here subscribes this composition to that State, so the
            // field is redrawn with the new value after it changes.
            RecoveryRunLevelField(
                icon = Icons.Default.SettingsBackupRestore,
                title = context.getString(R.string.daemon_mode),
                description = context.getString(R.string.daemon_mode_description),
                checked = daemonModeState.value,
                enabled = enabled,
                onCheckedChange = PreferenceSetter(daemonSettings, 0),
            )

            HorizontalDivider(
                modifier = Modifier.Companion.padding(horizontal = 16.0.dp),
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f),
            )

            // supportsSymlinks is called again on every recomposition of this column, and its
            // result alone enables the symlink field, whatever the enabled flag is.
            val symlinkEnabled = symlinkSupport.supportsSymlinks()

            // Reading symlinkState.value ties this field's checked value to that State in the same
            // way as the daemon-mode field.
            RecoveryRunLevelField(
                icon = Icons.Default.Link,
                title = context.getString(R.string.symlink_integration),
                description = context.getString(R.string.symlink_integration_description),
                checked = symlinkState.value,
                enabled = symlinkEnabled,
                onCheckedChange = ActionLambda(8, scope, daemonSettings),
            )

            HorizontalDivider(
                modifier = Modifier.Companion.padding(horizontal = 16.0.dp),
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f),
            )

            // Unlike the first entry, the reset entry is clickable even when enabled is false.
            ListItem(
                headlineContent = { AutoBootPriorityTitle2(context)() },
                modifier = Modifier.Companion.clickable(onClick = onResetClick),
                overlineContent = null,
                supportingContent = { SearchClearAction(context, 4)() },
                leadingContent = ListItemSlots.lambda1,
                trailingContent = ListItemSlots.lambda2,
                colors = ListItemDefaults.colors(containerColor = Color.Transparent),
            )

            HorizontalDivider(
                modifier = Modifier.Companion.padding(horizontal = 16.0.dp),
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f),
            )

            // The requirements card comes last and is likewise not gated by enabled.
            RequirementsCard(onClick = onExtraClick)
        }
    }
}
