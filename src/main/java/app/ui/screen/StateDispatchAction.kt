/*
 * Maps the current InstallState to one of two callbacks when invoked. The state is read at call
 * time, not at construction.
 */
package app.ui.screen

import androidx.compose.runtime.MutableState

class StateDispatchAction(
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
    private val state: MutableState<InstallState>,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        // Any mode other than 0 only distinguishes SUCCESS from everything else
        if (mode != 0) {
            if (state.value == InstallState.SUCCESS) {
                onSuccess()
            } else {
                onFailure()
            }
            return
        }

        // In mode 0 only ordinals 1 and 2 fire a callback; any other ordinal does nothing.
        when (state.value.ordinal) {
            1 -> onFailure()
            2 -> onSuccess()
        }
    }
}
