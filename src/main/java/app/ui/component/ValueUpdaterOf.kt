package app.ui.component

import androidx.compose.runtime.MutableState

/** A text field's onValueChange that writes each new text into [state]. */
internal class ValueUpdaterOf(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}
