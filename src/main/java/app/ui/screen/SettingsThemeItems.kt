/*
 * Lists the selectable app languages, reads the language in use and draws the theme section of
 * settings. currentLanguage turns the first application locale from AppCompatDelegate into a
 * resource-style tag, and the language row matches that tag against LANGUAGES for its label.
 * SettingsThemeItems holds no state of its own: each switch and the accent picker write through a
 * PreferenceSetter on the shared TelvolinPrefs. The values they show arrive as parameters, so a
 * change appears only when the caller recomposes with fresh values. The dark switch and the
 * palette are hidden while follow-system or dynamic colour is on.
 */
package app.ui.screen

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.Contrast
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.material.icons.filled.BrightnessAuto
import androidx.compose.material.icons.filled.ColorLens
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.appcompat.app.AppCompatDelegate
import app.container.ContainerRepository
import app.telvolin.Language
import app.telvolin.TelvolinPrefs
import app.ui.component.AccentColorPicker
import app.ui.component.CopyBugreportScript
import app.ui.component.DialogFooterRow
import app.ui.component.DsDialog
import app.ui.component.SwitchItem
import com.telvolin.app.R
import com.topjohnwu.superuser.Shell
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.theme.EnumValue

/** "system" first (the device language), then the languages the app ships. */
val LANGUAGES = listOf(Language("system", "System default", ""), Language("en", "English", "English"))

/** The language in use: "system" when the app sets none, else its tag in resource form (en-rUS). */
fun currentLanguage(): String {
    // getApplicationLocales() is empty when the app has set no per-app locale, so index 0 gives
    // null and the function answers "system".
    val locale = AppCompatDelegate.getApplicationLocales()[0] ?: return "system"
    // Only language and country are kept, so any script or variant is dropped; en with country US
    // yields "en-rUS", while plain en yields "en".
    return if (locale.country.isNotEmpty()) "${locale.language}-r${locale.country}" else locale.language
}

/**
 * Theme switches (follow system, dark, AMOLED, dynamic colour), the accent palette, the language
 * and the terminal appearance link. [selectedLocale] opens the terminal appearance page and
 * [themeState] the language dialog.
 */
@Composable
fun SettingsThemeItems(
    context: Context,
    followSystemTheme: Boolean,
    darkMode: Boolean,
    dynamicColor: Boolean,
    themeOption: Boolean,
    onLanguageClick: EnumValue,
    selectedLocale: () -> Unit,
    themeState: MutableState<Boolean>,
    preferences: TelvolinPrefs,
) {
    // One composable lambda is reused between rows, so every separator has the same inset and
    // faded outline colour.
    val divider = @Composable {
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f),
        )
    }
    Column(verticalArrangement = Arrangement.Top) {
        // Index 1 goes to follow-system; once followSystemTheme arrives true, the dark row below
        // is not drawn.
        SwitchItem(Icons.Default.BrightnessAuto, context.getString(R.string.follow_system_theme), checked = followSystemTheme, onCheckedChange = PreferenceSetter(preferences, 1))
        // A manual dark switch only means something while the system theme is not followed.
        if (!followSystemTheme) {
            divider()
            SwitchItem(Icons.Default.DarkMode, context.getString(R.string.dark_theme), checked = darkMode, onCheckedChange = PreferenceSetter(preferences, 2))
        }
        divider()
        SwitchItem(Icons.Default.Contrast, context.getString(R.string.amoled_mode), context.getString(R.string.amoled_mode_description), checked = themeOption, onCheckedChange = PreferenceSetter(preferences, 3))
        divider()
        SwitchItem(Icons.Default.ColorLens, context.getString(R.string.use_dynamic_color), context.getString(R.string.use_dynamic_color_description), checked = dynamicColor, onCheckedChange = PreferenceSetter(preferences, 4))
        // The palette applies when dynamic colour is off.
        if (!dynamicColor) {
            divider()
            // The picker writes with index 5 and is always enabled whenever it is shown.
            AccentColorPicker(onLanguageClick, enabled = true, onValueChange = PreferenceSetter(preferences, 5))
        }
        divider()
        // This is read on every composition rather than remembered, so the label follows the app
        // locale each time the section redraws.
        val code = currentLanguage()
        // The label is looked up by exact code. LANGUAGES holds only "system" and "en", so a
        // current tag of "en-rUS" finds no entry and the raw tag is shown. Tapping the row only
        // sets themeState to true; the dialog itself is drawn elsewhere.
        ListItem(
            headlineContent = { LanguageLabel(context) },
            supportingContent = { Text(LANGUAGES.firstOrNull { it.code == code }?.displayName ?: code) },
            leadingContent = SetupComposables.lambda3 as @Composable () -> Unit,
            colors = ListItemDefaults.colors(containerColor = Color.Transparent),
            modifier = Modifier.clickable { themeState.value = true },
        )
        divider()
        // Tapping calls selectedLocale directly; the row's icons come from SetupComposables
        // lambdas cast to composable type.
        ListItem(
            headlineContent = { Text(context.getString(R.string.terminal_appearance)) },
            supportingContent = { Text(context.getString(R.string.terminal_appearance_description)) },
            leadingContent = SetupComposables.lambda4 as @Composable () -> Unit,
            trailingContent = SetupComposables.lambda5 as @Composable () -> Unit,
            colors = ListItemDefaults.colors(containerColor = Color.Transparent),
            modifier = Modifier.clickable(onClick = selectedLocale),
        )
    }
}

