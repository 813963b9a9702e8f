/*
 * Fills the result and status states for network info, running both loads on the IO dispatcher
 * when enabled.
 */
package app.ui.component

import android.content.Context

import androidx.compose.runtime.MutableState

import app.telvolin.AppState
import app.telvolin.TelvolinModeDetector
import app.telvolin.TelvolinVersionLoader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadNetworkInfoSuspend(
    enabled: Boolean,
    context: Context,
    resultState: MutableState<String?>,
    statusState: MutableState<String?>,
) {
    // When disabled, only the status is cleared and resultState keeps its old value.
    if (!enabled) {
        statusState.value = null
        return
    }
    resultState.value = withContext(Dispatchers.IO) {
        TelvolinVersionLoader(context, AppState)()
    }
    // The status is loaded only after the version result has been stored.
    statusState.value = withContext(Dispatchers.IO) {
        AppState.detectTelvolinMode(context)
    }
}
