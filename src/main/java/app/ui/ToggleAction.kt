package app.ui

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.MutableState

class ToggleAction(
    private val kind: Int,
    private val value: Boolean,
    private val ref: Any?,
) : () -> Unit {

    /**
     * This constructor always selects kind 2, the state toggle.
     */
    constructor(state: MutableState<Boolean>, value: Boolean) : this(2, value, state)

    override fun invoke() {
        when (kind) {
            0 -> {
                val callback: OnBackPressedCallback = ref as OnBackPressedCallback
                // The setter runs the enabled-changed listener after enabled is assigned, so it
                // sees the new value.
                callback.isEnabled = value
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (ref as (Boolean) -> Unit).invoke(value)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val st = ref as MutableState<Boolean>
                // The state is set to value.
                st.value = value
            }
        }
    }
}
