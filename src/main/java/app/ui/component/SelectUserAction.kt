package app.ui.component

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ui.util.ClearFocusCallback
import kotlinx.coroutines.CoroutineScope

/**
 * Users card button: drops focus, then copies the command that enters [containerName] as the
 * selected user and opens it in the terminal app, as the details screen's users card does.
 */
class SelectUserAction(
    private val clearFocus: ClearFocusCallback,
    private val containerTarget: CoroutineScope,
    private val containerName: String,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
    private val selectedUser: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        clearFocus()
        val user = selectedUser.value
        val command = TermBoxLaunchUtils.getTelvolinEnterCommand(containerName, containerUser = user)
        TermBoxLaunchUtils.safeLaunchTermBox(context, snackbarHostState, containerTarget, command, user)
    }
}
