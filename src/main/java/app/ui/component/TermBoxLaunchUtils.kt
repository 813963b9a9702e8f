package app.ui.component

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import app.telvolin.DS
import app.telvolin.ShellEscape
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Opens a container shell in an external terminal app. */
object TermBoxLaunchUtils {
    /** The root command that enters [containerTarget] as [containerUser]. */
    fun getTelvolinEnterCommand(containerTarget: String, containerUser: String): String =
        "su -c " + ShellEscape.singleQuoted("${DS.BINARY_PATH} --name=${ShellEscape.singleQuoted(containerTarget)} enter ${ShellEscape.singleQuoted(containerUser)}")

    /**
     * Copies [command] (the snackbar login_command_copied says so) and hands it to the terminal app
     * the user picks; without one only the copy is left.
     */
    fun safeLaunchTermBox(context: Context, snackbarHostState: SnackbarHostState?, scope: CoroutineScope, command: String, shellName: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(shellName, command))
        if (snackbarHostState != null) scope.launch { ContainerInfoList(snackbarHostState, context, mutableStateOf(command))() }
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, command)
        try {
            context.startActivity(Intent.createChooser(send, shellName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
