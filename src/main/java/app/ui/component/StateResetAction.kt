/*
 * Works as a no-argument callback that writes one value into the shared MutableState, chosen by
 * mode: false, true, null or an empty string for most modes, with any mode outside 0 to 28 writing
 * false.
 */
package app.ui.component

import androidx.compose.runtime.MutableState

internal class StateResetAction(private val state: MutableState<Any?>, private val mode: Int) : () -> Unit {
    /**
     * Implementing () -> Unit lets an instance be passed straight to any parameter expecting a
     * callback.
     */
    override fun invoke() = reset()

    fun reset() {
        when (mode) {
            0 -> state.value = false
            1 -> state.value = false
            2 -> state.value = true
            3 -> state.value = false
            4 -> state.value = false
            5 -> state.value = false
            // Mode 6 appends a new EnvVar(null, null, 7) to the current list, so the state must
            // already hold a List<EnvVar> or the cast throws.
            6 -> state.value = (state.value as List<EnvVar>) + EnvVar(null, null, 7)
            7 -> state.value = true
            8 -> state.value = false
            9 -> state.value = true
            10 -> state.value = false
            11 -> state.value = true
            12 -> state.value = false
            13 -> state.value = ""
            14 -> state.value = true
            15 -> state.value = false
            16 -> state.value = null
            17 -> state.value = null
            18 -> state.value = null
            19 -> state.value = true
            20 -> state.value = null
            21 -> state.value = true
            22 -> state.value = false
            23 -> state.value = null
            24 -> state.value = true
            25 -> state.value = false
            26 -> state.value = null
            27 -> state.value = null
            // Mode 28 toggles, so the state must hold a non-null Boolean; e.g. true becomes false.
            28 -> state.value = !(state.value as Boolean)
            else -> state.value = false
        }
    }
}
