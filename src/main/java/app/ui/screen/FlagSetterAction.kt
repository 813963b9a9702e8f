package app.ui.screen

import androidx.compose.runtime.MutableState

/** Writes the value selected by [targetState] into [flag]. */
class FlagSetterAction(
    private val flag: MutableState<Boolean?>,
    private val targetState: Int,
) : () -> Unit {
    override fun invoke() {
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
