/*
 * Builds the settings page and the three dialogs it can open. Theme values are read straight from
 * the shared preferences during composition. A change listener bumps a counter that this function
 * reads, so any pref write redraws the page. The daemon, symlink and 64-bit flags are collected
 * from the preference flows, with the stored value as their initial state, and a one-time job
 * syncs daemon and symlink from the device on entry. Three remembered states drive the dialogs and
 * are handed to SettingsScreenContent2 as versionState, toggleState and uriState.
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
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.input.nestedscroll.nestedScroll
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

/**
 * The settings page. Back is [onLanguageSetProcessed] (NavAction 8) and the terminal appearance
 * page [onDeepParseChanged] (NavAction 10); the backend row opens [onNavigateToNuke].
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    viewModel: ContainerRepository,
    onNavigateToReqs: () -> Unit,
    onNavigateToPriority: () -> Unit,
    onLanguageSetProcessed: () -> Unit,
    onNavigateToNuke: () -> Unit,
    onDeepParseChanged: () -> Unit,
) {
    val context = LocalContext.current
    val prefs = viewModel.prefs
    val scope = rememberCoroutineScope()
    // The pinned behaviour keeps the bar in place. Its nested-scroll connection is attached to the
    // Scaffold so the bar receives the content's scrolling.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // The theme switches only write their prefs; a change redraws the page from here.
    var changes by remember { mutableIntStateOf(0) }
    // Keyed on prefs: a different prefs object swaps the listener, and leaving composition
    // unregisters it, so no listener outlives the page.
    DisposableEffect(prefs) {
        // The key is ignored; any write to these preferences bumps the counter.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> changes++ }
        prefs.prefs.registerOnSharedPreferenceChangeListener(listener)
        onDispose { prefs.prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }
    // This bare read is what subscribes the page to the counter; without it, the increments would
    // redraw nothing.
    changes
    val p = prefs.prefs
    val followSystem = p.getBoolean("follow_system_theme", true)
    // When follow_system_theme is missing it defaults to true, so the system setting decides and
    // dark_theme is ignored.
    val darkTheme = if (followSystem) isSystemInDarkTheme() else p.getBoolean("dark_theme", false)
    // A missing or unknown palette name falls back to CATPPUCCIN.
    val palette = EnumValue.entries.firstOrNull { it.name == p.getString("theme_palette", null) } ?: EnumValue.CATPPUCCIN
    // These unchecked casts are what the suppression covers. Until a flow emits, the state holds
    // the stored pref, which is false when absent.
    val daemonMode = (prefs.daemonMode as Flow<Boolean>).collectAsState(p.getBoolean(TelvolinPrefs.KEY_DAEMON_MODE_ENABLED, false))
    val symlink = (prefs.symlinkEnabled as Flow<Boolean>).collectAsState(p.getBoolean(TelvolinPrefs.KEY_SYMLINK_ENABLED, false))
    val treatAs64 = (prefs.treatAs64Bit as Flow<Boolean>).collectAsState(p.getBoolean(TelvolinPrefs.KEY_TREAT_AS_64BIT, false))
    val languageDialog = remember { mutableStateOf(false) }
    // Nullable, yet only true opens the dialog; false and null both keep it closed.
    val bugReport = remember { mutableStateOf<Boolean?>(false) }
    val about = remember { mutableStateOf<Boolean?>(false) }

    // The daemon and symlink prefs are read back from the device when the page opens.
    LaunchedEffect(Unit) {
        // Runs once per visit on IO. It gets the same prefs object the listener watches, so any
        // value it stores redraws the page.
        withContext(Dispatchers.IO, DaemonModeSyncJob(prefs, null) as suspend CoroutineScope.() -> Unit)
    }

    // Values are paired with parameters by name, and several names differ from what they carry:
    // viewModel takes the palette and debugEnabled takes the follow-system flag. Match by name
    // when changing either side.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            SettingsTopBarContent(scrollBehavior, context, onLanguageSetProcessed)
        },
    ) { padding ->
        SettingsScreenContent2(
            paddingValues = padding,
            context = context,
            darkTheme = darkTheme,
            showDebug = viewModel.isInstalled,
            onNavigate = onNavigateToNuke,
            settings = viewModel,
            onBackendClick = onNavigateToPriority,
            onAppearanceClick = onNavigateToReqs,
            statusState = daemonMode,
            preferences = prefs,
            updateState = symlink,
            scope = scope,
            debugEnabled = followSystem,
            experimentalEnabled = p.getBoolean("use_dynamic_color", true),
            advancedEnabled = p.getBoolean("amoled_mode", false),
            viewModel = palette,
            onAboutClick = onDeepParseChanged,
            versionState = languageDialog,
            toggleState = bugReport,
            supportState = treatAs64,
            uriState = about,
        )
    }

    // Each dialog is composed only while its flag is true; clearing the flag removes it.
    if (languageDialog.value) LanguageDialog(context, languageDialog)
    if (bugReport.value == true) BugReportDialog(context, bugReport)
    if (about.value == true) {
        DsDialog(onDismissRequest = { about.value = false }, scrollable = false) {
            // Closing from the content clears the same flag that dismissing the dialog clears.
            AboutDialogContent(context) { about.value = false }
        }
    }
}

/** The language list; OK applies the chosen one through ItemSelector.applyLocale. */
@Composable
private fun LanguageDialog(context: Context, open: MutableState<Boolean>) {
    // The initial choice is the entry whose code equals currentLanguage(). With no match,
    // indexOfFirst gives -1, which coerceAtLeast(0) turns into the first entry. The state is fresh
    // each time the dialog opens, since closing removes it from composition.
    val selected = remember { mutableIntStateOf(LANGUAGES.indexOfFirst { it.code == currentLanguage() }.coerceAtLeast(0)) }
    DsDialog(
        onDismissRequest = { open.value = false },
        buttons = {
            DialogFooterRow(context.getString(R.string.cancel), context.getString(R.string.ok), { open.value = false }, {
                open.value = false
                // selected is an index into LANGUAGES, so the list shown below must keep
                // LANGUAGES' order for the chosen row to be the one applied.
                ItemSelector.applyLocale(LANGUAGES[selected.intValue].code)
            })
        },
    ) {
        LanguagePickerDialogContent(context, LANGUAGES.map { it.code to it.displayName }, selected)()
    }
}

