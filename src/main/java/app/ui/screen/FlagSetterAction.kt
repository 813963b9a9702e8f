package app.ui.screen

import androidx.compose.runtime.MutableState

/** Writes the value selected by [targetState] into [flag]. */
class FlagSetterAction(
    private val flag: MutableState<Boolean?>,
    private val targetState: Int,
) : () -> Unit {
    private var onDismiss: (() -> Unit)? = null

    /**
     * A dialog's Cancel: runs onDismiss, then closes the dialog by clearing [flag], as its confirm
     * action does once it has added the entry; targetState picks no value in this form.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(onDismiss: () -> Unit, flag: MutableState<*>, targetState: Int) : this(flag as MutableState<Boolean?>, targetState) {
        this.onDismiss = onDismiss
    }

    override fun invoke() {
        onDismiss?.let {
            it()
            flag.value = false
            return
        }
        flag.value =
            when (targetState) {
                1, 2, 3, 8, 9 -> true
                // 7 yields null, a third state distinct from false; any unlisted target gives
                // false.
                7 -> null
                else -> false
            }
    }
}
