/*
 * Builds no-argument callbacks that either remove matching pairs from a list held in state or
 * overwrite the state with a fixed string.
 */
package app.ui.component

import androidx.compose.runtime.MutableState

class ListUpdater private constructor(
    val kind: Int,
    val state: MutableState<Any?>,
    val value: String
) : Function0<Unit> {

    /**
     * Fixes kind 0. Example: [("a","x"),("b","y")] with value "x" becomes [("b","y")]; filter
     * returns a new list, which is assigned back to the state.
     */
    constructor(state: MutableState<Any?>, value: String) : this(0, state, value)

    constructor(value: String, state: MutableState<Any?>, kind: Int) : this(kind, state, value)

    override fun invoke() {
        // Kind 0 removes every pair whose second value matches; the others store the value
        if (this.kind == 0) {
            val argState = this.state.value as List<Pair<*, *>>
            this.state.value = argState.filter { it.second != this.value }
        } else {
            val stateInput = this.state
            stateInput.value = this.value
        }
    }
}
