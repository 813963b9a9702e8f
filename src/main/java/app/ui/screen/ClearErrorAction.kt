/*
 * Turns an error string into a snackbar shown from a coroutine of the given scope. The integer
 * kind picks which of several display routines runs. Callers never wait for the snackbar
 * themselves.
 */
package app.ui.screen

import androidx.compose.material3.SnackbarHostState
import app.ui.util.DismissSnackbarContinuation
import app.ui.util.ShowSnackbarContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements Function1<String, Unit>, so an instance can be passed wherever a (String) -> Unit
 * callback is expected.
 */
class ClearErrorAction(private val scope: CoroutineScope, private val snackbarHostState: SnackbarHostState, private val kind: Int) :
    Function1<String, Unit> {
    override operator fun invoke(error: String) = showMessage(error)

    fun showMessage(message: String) {
        // Any kind outside 0 to 4 takes the same path as 3.
        when (kind) {
            0 -> scope.launch { ShowLongSnackbarEffect(snackbarHostState, message)(this) }
            1 -> scope.launch { ShowSnackbarContinuation(snackbarHostState, message)(this) }
            2 -> scope.launch { showSnackbar(snackbarHostState, message) }
            // This branch does not wrap the call in scope.launch because launchSnackbarMessage
            // starts its own coroutine.
            3 -> launchSnackbarMessage(scope, snackbarHostState, message)
            4 -> scope.launch { DismissSnackbarContinuation(snackbarHostState, message)(this) }
            else -> launchSnackbarMessage(scope, snackbarHostState, message)
        }
    }
}

/** Shows [message] in a new coroutine of [scope], so the caller does not wait on the snackbar. */
fun launchSnackbarMessage(scope: CoroutineScope, snackbarHostState: SnackbarHostState, message: String) {
    scope.launch { snackbarHostState.showSnackbar(message) }
}
