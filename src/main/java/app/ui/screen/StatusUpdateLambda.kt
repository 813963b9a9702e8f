/*
 * Loads the root permission state, stores it, reports it to an optional callback, and then clears
 * the checking flag.
 */
package app.ui.screen

import androidx.compose.runtime.MutableState
import app.container.RootStatusLoader
import app.telvolin.RootPermissionState

class StatusUpdateLambda(
    private val onResult: ((RootPermissionState) -> Unit)?,
    private val rootState: MutableState<RootPermissionState?>,
    private val isChecking: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val state: RootPermissionState = RootStatusLoader()
        rootState.value = state
        onResult?.invoke(state)
        // Cleared last, so the flag stays true until the state is stored and onResult returns, and
        // it stays true if either of them throws.
        isChecking.value = false
    }
}
