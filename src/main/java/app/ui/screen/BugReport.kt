/*
 * Generates and shares a bug report. The dialog's confirm button starts a coroutine that calls
 * runBugReport and then opens a chooser for the text wrapped by shareIntent. runBugReport copies
 * the bundled script into the cache directory, runs it in the root shell with stderr merged into
 * stdout, deletes the file and returns the joined lines. While the report runs, the running flag
 * disables both buttons and dismissal. The coroutine then clears flag and starts the chooser, so
 * shareIntent only ever receives finished output.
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

/**
 * Runs the bugreport.sh asset as root and shares what it prints. The dialog shows progress until
 * the share sheet opens.
 */
@Composable
fun BugReportDialog(context: Context, flag: MutableState<Boolean?>) {
    // Once running is true, taps outside are ignored and both footer buttons are disabled, so a
    // second tap cannot start another run; nothing sets it back to false before the dialog closes.
    val running = remember { mutableStateOf(false) }
    // This scope belongs to the dialog's composition, so the coroutine is cancelled if the dialog
    // leaves composition while the script is still running.
    val scope = rememberCoroutineScope()
    DsDialog(
        onDismissRequest = { if (!running.value) flag.value = false },
        buttons = {
            DialogFooterRow(context.getString(R.string.cancel), context.getString(R.string.generate_bug_report), { flag.value = false }, {
                running.value = true
                scope.launch {
                    // Suspends without blocking the main thread, because runBugReport moves the
                    // work to Dispatchers.IO itself.
                    val report = runBugReport(context)
                    flag.value = false
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity; createChooser always shows the picker, titled with the same string
                    // as the dialog.
                    context.startActivity(Intent.createChooser(shareIntent(report), context.getString(R.string.generate_bug_report)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }, confirmEnabled = !running.value, cancelEnabled = !running.value)
        },
    ) {
        Text(context.getString(R.string.generate_bug_report), style = MaterialTheme.typography.titleLarge)
        Text(context.getString(R.string.pref_generate_bug_report_desc))
        // The spinner appears only after confirm and stays until flag closes the dialog.
        if (running.value) CircularProgressIndicator()
    }
}

/** Copies the script to the cache and runs it through the root shell; its output and errors. */
suspend fun runBugReport(context: Context): String = withContext(Dispatchers.IO) {
    // Fixed file name in the app cache, so each run overwrites the copy left by the previous run.
    val script = File(context.cacheDir, "bugreport.sh")
    // The block built by CopyBugreportScript is cast to a suspend block returning Long and run on
    // IO; its Long result is discarded.
    withContext(Dispatchers.IO, CopyBugreportScript(context, script, null) as suspend CoroutineScope.() -> Long)
    // Single quotes keep a path containing spaces as one argument; 2>&1 sends stderr into stdout,
    // so result.out holds both streams in the order printed; exec returns only after the script
    // exits.
    val result = Shell.cmd("sh '${script.absolutePath}' 2>&1").exec()
    // The copy is removed whether or not the script succeeded; the Boolean from delete is ignored.
    script.delete()
    // Output lines are joined with "\n", so ["a", "b"] becomes "a\nb"; a script that prints
    // nothing yields "".
    result.out.joinToString("\n")
}

/**
 * Builds only the plain-text send intent with a fixed subject and the report as the body; the
 * caller wraps it in a chooser.
 */
fun shareIntent(report: String): Intent = Intent(Intent.ACTION_SEND)
    .setType("text/plain")
    .putExtra(Intent.EXTRA_SUBJECT, "Telvolin bug report")
    .putExtra(Intent.EXTRA_TEXT, report)
