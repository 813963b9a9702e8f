/*
 * Builds the terminal appearance page. Terminal settings are read once from TelvolinPrefs into
 * remembered states. Those states are handed to SwitchItem, TerminalAppearanceContent and
 * TerminalAppearanceContent3 inside two SettingsCard surfaces, in a scrolling column under a
 * pinned top bar. The font card turns the stored file name into a FontFamily and a label, and
 * TerminalFontDialog, shown while fontDialog is true, edits that same fontFile state. SettingsCard
 * is the shared rounded, bordered container for both groups.
 */
package app.ui.screen

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.MaterialTheme.typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.navigation.ToggleLambda
import app.telvolin.TelvolinPrefs
import app.ui.PendingAction
import app.ui.component.DialogFooterRow
import app.ui.component.DsDialog
import app.ui.component.FontImportTask
import app.ui.component.SwitchItem
import app.ui.component.TerminalFontDialogContent
import app.ui.component.listFontFiles
import com.telvolin.app.R
import java.io.File
import kotlinx.coroutines.launch
import ui.theme.ColorValue

/** The terminal appearance page: terminal switches, font and font size. */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SetupScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // getInstance is called once and the wrapper is kept for the screen's lifetime; p is its
    // underlying SharedPreferences.
    val prefs = remember { TelvolinPrefs.getInstance(context) }
    val p = prefs.prefs
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Each state is seeded once from the stored value, using the default shown here. Later changes
    // made elsewhere are not re-read while the screen stays composed.
    val darkTheme = remember { mutableStateOf(p.getBoolean("terminal_dark_theme", false)) }
    val confirmClose = remember { mutableStateOf(p.getBoolean("terminal_confirm_close", false)) }
    val tapKeyboard = remember { mutableStateOf(p.getBoolean("terminal_tap_keyboard", true)) }
    val keyboardLeft = remember { mutableStateOf(p.getBoolean("terminal_keyboard_button_left", false)) }
    // A null stored string collapses to "", the marker for the default font.
    val fontFile = remember { mutableStateOf(p.getString("terminal_font_file", "") ?: "") }
    val fontSize = remember { mutableFloatStateOf(prefs.terminalFontSize) }
    val fontDialog = remember { mutableStateOf(false) }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { TerminalAppearanceTopBar(scrollBehavior, context, onBack) },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
            SettingsCard {
                // darkTheme is cast to MutableState<Any?> to fit ToggleLambda's parameter type,
                // and the function-level Suppress covers that cast.
                SwitchItem(
                    Icons.Default.DarkMode,
                    context.getString(R.string.terminal_dark_theme),
                    context.getString(R.string.terminal_dark_theme_description),
                    checked = darkTheme.value,
                    onCheckedChange = ToggleLambda(prefs, darkTheme as MutableState<Any?>, 1),
                )
                HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f))
                TerminalAppearanceContent(context, confirmClose, prefs, tapKeyboard, keyboardLeft)
            }
            SettingsCard {
                // With an empty name, this File points at the fonts directory itself, so the
                // isFile check below fails and the default family is used.
                val file = File(File(context.filesDir, "fonts"), fontFile.value)
                // This is keyed only on the name, so a file with that name that is deleted or
                // replaced while the page stays open keeps the family built before.
                val family = remember(fontFile.value) { if (fontFile.value.isNotEmpty() && file.isFile) FontFamily(Font(file)) else ColorValue.fontFamily }
                // The label needs no file on disk: "mono.ttf" shows as "mono" even if the file is
                // missing, while the family falls back to the default.
                val label = if (fontFile.value.isEmpty()) context.getString(R.string.terminal_font_default) else file.nameWithoutExtension
                TerminalAppearanceContent3(fontDialog, context, label, family, fontSize, prefs)
            }
        }
    }
    // The dialog is drawn outside the Scaffold, and only while fontDialog is true. On OK it clears
    // that flag and updates fontFile, which rebuilds the family above.
    if (fontDialog.value) TerminalFontDialog(context, prefs, fontFile, fontDialog)
}

@Composable
private fun SettingsCard(content: @Composable () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colorScheme.surfaceContainer,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f)),
    ) { Column { content() } }
}


