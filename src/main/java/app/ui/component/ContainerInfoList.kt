/*
 * Builds the login-copied message from a string resource and the current login value, then shows
 * it as a snackbar when invoked from a coroutine.
 */
package app.ui.component

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.telvolin.app.R

/** Shows a snackbar confirming that the login command was copied. */
class ContainerInfoList(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val loginState: MutableState<String?>,
) {
    suspend operator fun invoke() {
        val template = context.getString(R.string.login_command_copied, loginState.value)
        // showSnackbar suspends until the snackbar is dismissed or its action is taken, so invoke
        // returns only then.
        snackbarHostState.showSnackbar(template)
    }
}
