/*
 * Shows a settings switch bound to the check_app_updates preference, which defaults to on.
 * Flipping it updates local state first so the switch moves at once, saves the choice, and then
 * either clears or refreshes the repository's update info.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.container.ContainerRepository
import app.telvolin.TelvolinPrefs
import androidx.lifecycle.viewModelScope
import app.container.updateStateCoroutine
import kotlinx.coroutines.launch
import app.ui.component.SwitchItem
import com.telvolin.app.R

@Composable
fun UpdateCheckToggle(context: Context, settings: TelvolinPrefs, callback: ContainerRepository) {
    // remember reads the preference only once while this composable stays in composition, so
    // changes made elsewhere do not show until it is recreated.
    val checkEnabled = remember {
        mutableStateOf(settings.prefs.getBoolean("check_app_updates", true))
    }
    SwitchItem(
        icon = Icons.Default.SystemUpdate,
        title = context.getString(R.string.check_app_updates),
        description = context.getString(R.string.check_app_updates_description),
        checked = checkEnabled.value,
        // The body of SettingsLambda kind 6 (that class's other kinds are library internals that
        // do not compile): off clears the update notice, on checks again.
        onCheckedChange = { enabled: Boolean ->
            checkEnabled.value = enabled
            settings.prefs.edit().putBoolean("check_app_updates", enabled).apply()
            if (!enabled) callback.updateInfo.value = null
            else callback.viewModelScope.launch { callback.updateStateCoroutine() }
        }
    )
}
