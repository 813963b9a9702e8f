/*
 * Suspending save step for a container's unit override. It builds a UnitOverrideWriter from the
 * edited content, the current text value and the container id, awaits its ShellCommandResult on
 * the IO dispatcher, then updates the flags and shows a success or error snackbar. An exit code of
 * 0 is the only success.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.common.showErrorSnackbar
import app.common.showSuccessSnackbar
import app.telvolin.ShellCommandResult
import app.telvolin.UnitOverrideWriter
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [UnitOverrideWriter] on the IO dispatcher, clears [saving] and reports the outcome
 * on [snackbarHostState]; on success [saved] is set.
 */
class SaveOverrideEffect(
    private val containerId: String,
    private val editedContent: String,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val textState: MutableState<String>,
    private val saving: MutableState<Boolean>,
    private val saved: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        // textState.value is read when the effect runs, not when the object is built.
        val result: ShellCommandResult = withContext(Dispatchers.IO, UnitOverrideWriter(
            this.editedContent, this.textState.value, this.containerId, null) as suspend CoroutineScope.() -> ShellCommandResult)
        // saving is reset on both paths, before any snackbar is shown.
        this.saving.value = false
        // Any nonzero code, such as 1 or 127, goes to the error branch.
        if (result.exitCode == 0) {
            this.saved.value = true
            this.snackbarHostState.showSuccessSnackbar(this.context.getString(R.string.override_saved))
        } else {
            // First line of error output, then normal output, else the generic message
            val message = (result.error + result.output).firstOrNull()
                ?: this.context.getString(R.string.failed_to_save_override)
            this.snackbarHostState.showErrorSnackbar(message)
        }
    }
}
