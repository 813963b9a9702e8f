package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.container.ContainerRepository
import app.telvolin.TelvolinPrefs
import app.ui.SettingsLambda
import app.ui.component.SwitchItem
import com.telvolin.app.R

@Composable
fun UpdateCheckToggle(context: Context, settings: TelvolinPrefs, callback: ContainerRepository) {
    // The preference is read once and kept across recompositions; it defaults to true when the key
    // is unset.
    val checkEnabled = remember {
        mutableStateOf(settings.prefs.getBoolean("check_app_updates", true))
    }
    SwitchItem(
        icon = Icons.Default.SystemUpdate,
        title = context.getString(R.string.check_app_updates),
        description = context.getString(R.string.check_app_updates_description),
        checked = checkEnabled.value,
        onCheckedChange = SettingsLambda(settings, callback, checkEnabled, 6)
    )
}
