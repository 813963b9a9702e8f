/*
 * Adapts a service command into a call to launchServiceAction, passing along the captured scope,
 * dialog and snackbar state, context, callbacks and message, plus owner.name, the command and the
 * completion callback. Both values of kind lead to the same call, so kind does not affect what
 * runs. The complete callback, which takes a nullable string, is handed on unchanged.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class SnackbarActionLambda(
    private val kind: Int,
    private val owner: InitServiceActions,
    private val scope: CoroutineScope,
    private val hostVisible: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val flag: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val selected: MutableState<String>,
    private val onConfirm: (String, InitSystem) -> Unit,
    private val message: String,
    private val onDismiss: (String, String) -> Unit,
    private val pending: MutableState<Boolean>
) : (String, (String?) -> Unit) -> Unit {

    override fun invoke(command: String, complete: (String?) -> Unit) {
        when (kind) {
            0 -> launchServiceAction(scope, hostVisible, showDialog, flag, snackbarHostState, context, selected, onConfirm, message, onDismiss, pending, owner.name, command, complete)
            else -> launchServiceAction(scope, hostVisible, showDialog, flag, snackbarHostState, context, selected, onConfirm, message, onDismiss, pending, owner.name, command, complete)
        }
    }
}
