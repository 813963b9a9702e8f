/*
 * Shows the terminal font picker and a heading for the font section. The dialog keeps remembered
 * states for the font file list, the highlighted file, an error and the last imported name. A
 * document picker hands a chosen URI to FontImportTask together with those states, and a
 * LaunchedEffect moves the highlight to the imported file once its name is set. Nothing is stored
 * until OK.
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

/**
 * Choose, import or delete the terminal font. A picked file is imported into filesDir/fonts and
 * selected; OK stores the selection's name as terminal_font_file ("" is the default font).
 */
@Composable
fun TerminalFontDialog(context: Context, prefs: TelvolinPrefs, fontFile: MutableState<String>, open: MutableState<Boolean>) {
    val files = remember { mutableStateOf(listFontFiles(context)) }
    // The highlight starts on the stored font when that file is listed. With a stored "" or a file
    // no longer present it is null, and OK would then save "" and reset to the default.
    val selected = remember { mutableStateOf(files.value.firstOrNull { it.name == fontFile.value }) }
    val error = remember { mutableStateOf<String?>(null) }
    val imported = remember { mutableStateOf<String?>(null) }
    // The scope is cancelled when the dialog leaves composition, which also cancels an import
    // still running.
    val scope = rememberCoroutineScope()
    // A cancelled picker delivers null, and nothing is launched.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) scope.launch { FontImportTask(context, uri, error, imported, files) }
    }
    // This is keyed on the imported name, so it runs once per new name; importing a file with the
    // same name as the last import does not run it again.
    LaunchedEffect(imported.value) { imported.value?.let { name -> selected.value = files.value.firstOrNull { it.name == name } } }
    // The map is rebuilt only when the list instance changes. Any file whose family throws while
    // being built maps to ColorValue.fontFamily instead.
    val families = remember(files.value) {
        files.value.associate { it.name to runCatching { FontFamily(Font(it)) }.getOrDefault(ColorValue.fontFamily) }
    }
    // Dismissing the dialog outside the buttons closes it without saving, the same as Cancel.
    DsDialog(
        onDismissRequest = { open.value = false },
        buttons = {
            DialogFooterRow(context.getString(R.string.cancel), context.getString(R.string.ok), { open.value = false }, {
                val name = selected.value?.name ?: ""
                // apply writes in the background, so fontFile is also set here and the appearance
                // page shows the choice at once.
                prefs.prefs.edit().putString("terminal_font_file", name).apply()
                fontFile.value = name
                open.value = false
            })
        },
    ) {
        TerminalFontDialogContent(context, selected.value?.name ?: "", selected, files, emptyMap(), families, error, PendingAction(picker))(this)
    }
}

/**
 * Draws a semibold titleMedium heading for the font family section.
 */
@Composable
fun TerminalFontFamilyText(context: Context) {
    Text(context.getString(R.string.terminal_font_family), fontWeight = FontWeight.SemiBold, style = typography.titleMedium)
}
