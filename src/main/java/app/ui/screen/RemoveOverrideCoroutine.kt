/*
 * Removes a unit override on the IO dispatcher, then reports the result through the caller's
 * Compose state and a snackbar. The removing flag is cleared whatever the outcome.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.common.showErrorSnackbar
import app.common.showSuccessSnackbar
import app.telvolin.ShellCommandResult
import app.telvolin.RemoveUnitOverride
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Helper to handle the override removal coroutine.
 */
suspend fun RemoveOverrideCoroutine(
    targetName: String,
    targetType: String,
    snackbarHostState: SnackbarHostState,
    context: Context,
    isRemoving: MutableState<Boolean>,
    logOutput: MutableState<String?>,
    isBusy: MutableState<Boolean>
) {
    val result = withContext(Dispatchers.IO) {
        (RemoveUnitOverride(targetType, targetName, null) as suspend CoroutineScope.() -> ShellCommandResult)(this)
    }

    // Cleared before branching so the progress indicator stops on both success and failure.
    isRemoving.value = false

    if (result.exitCode == 0) {
        // Reset the override content to an empty service section
        logOutput.value = "[Service]\n"
        // Only the success path clears isBusy.
        isBusy.value = false
        snackbarHostState.showSuccessSnackbar(context.getString(R.string.override_removed))
    } else {
        // Error entries come first in the combined list, so an error line is preferred over
        // output; if both are empty, the localized fallback text is shown.
        val errorMsg = (result.error + result.output).firstOrNull()
            ?: context.getString(R.string.failed_to_remove_override)
        snackbarHostState.showErrorSnackbar(errorMsg)
    }
}
