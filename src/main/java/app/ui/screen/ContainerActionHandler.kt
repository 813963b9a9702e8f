/*
 * Runs one container action as a suspend call and turns its outcome into UI state. On success it
 * marks the status as started, shows a confirmation snackbar and hands off to restartServiceJob.
 * On failure it either publishes the error and output lines to the failures list or shows a
 * generic snackbar. The busy state is set to ActionPending on every path once the action returns
 * or throws.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ui.util.DismissSnackbarContinuation
import com.telvolin.app.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContainerActionHandler(
    private val action: suspend () -> InitCommandResult,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val containerName: String,
    private val actionName: String,
    private val busy: MutableState<ActionState>,
    private val status: MutableState<ActionState>,
    private val actionState: MutableState<ActionState>,
    private val onSuccess: suspend () -> Unit,
    private val label: String,
    private val onFailure: suspend () -> Unit,
    private val failures: MutableState<List<String>>
) {
    suspend operator fun invoke() {
        try {
            // Runs before any state change, so busy keeps its prior value while the action is in
            // flight.
            val result = action()
            busy.value = ActionPending
            if (result.isSuccess) {
                status.value = ActionStarted
                val msg = context.getString(R.string.action_successful, containerName, actionName)
                // Launched in its own coroutine so that waiting for the snackbar does not delay
                // restartServiceJob below.
                scope.launch { DismissSnackbarContinuation(snackbarHostState, msg)() }
                restartServiceJob(scope, actionState, status, onSuccess, label, onFailure)
            } else {
                // Error lines come first, then output lines; if the combined list is empty, the
                // generic failure message is shown instead.
                val detail = result.error + result.output
                if (detail.isNotEmpty()) {
                    failures.value = detail
                } else {
                    showSnackbar(
                        scope,
                        snackbarHostState,
                        context.getString(R.string.failed_to_action, containerName, actionName)
                    )
                }
            }
        } catch (e: Exception) {
            busy.value = ActionPending
            // Rethrown only after busy has been reset, so a cancelled call still leaves busy as
            // ActionPending and is not reported to the user as an error.
            if (e is CancellationException) throw e
            // A null exception message is shown as the unknown string.
            val message = e.message ?: context.getString(R.string.unknown)
            showSnackbar(
                scope,
                snackbarHostState,
                context.getString(R.string.error_unknown, message)
            )
        }
    }
}
