/*
 * One callback class serves many update sites, branching on the kind fixed at construction. Each
 * branch casts the untyped value to the type it expects, so a kind paired with the wrong argument
 * type throws ClassCastException. One branch drives the soft keyboard instead of storing the
 * value.
 */
package app.ui.component

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.telvolin.ContainerConfig
import app.terminal.TerminalClient

/**
 * Shared state-update callback; [kind] selects how the incoming value is applied to [state].
 */
internal class TextFieldUpdateHandler(
    private val state: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // Any kind not listed here falls through to onTextInput and must be given a String.
        when (kind) {
            // ContainerConfig update
            21, 26 -> state.value = (it as ContainerConfig)
            // Boolean update
            1, 11, 12, 13, 14, 15, 16, 23 -> {
                val v = it as Boolean
                // Here the value is a request, not stored: true hides the keyboard using the
                // session's window token, false asks the client for input focus, and a null client
                // does nothing.
                if (kind == 23) { // Soft keyboard visibility
                    val container = state.value as TerminalClient?
                    if (container != null) {
                        if (v) {
                            val imm = container.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(container.session.windowToken, 0)
                        } else {
                            container.requestInputFocus()
                        }
                    }
                } else {
                    state.value = v
                }
            }
            // Font autosizing overflow handler
            18 -> {
                val layoutResult = it as TextLayoutResult
                if (layoutResult.hasVisualOverflow) {
                    // The stored TextUnit's number is rebuilt as sp and lowered by one, e.g. 14.sp
                    // becomes 13.sp.
                    state.value = (state.value as TextUnit).value.sp.let { currentSize ->
                        (currentSize.value - 1).sp
                    }
                }
            }
            // String update
            else -> onTextInput(it as String)
        }
    }

    private fun onTextInput(value: String) {
        when (kind) {
            8, 9 -> {
                // Only digits and hyphens pass, and empty text passes so the field can be cleared.
                // For example "12-3" is stored, but "12a" is dropped and the old text stays.
                if (value.isEmpty() || value.all { it.isDigit() || it == '-' }) {
                    state.value = value
                }
            }
            24 -> {
                // Digits only, so "-5" is rejected here.
                if (value.isEmpty() || value.all { it.isDigit() }) {
                    state.value = value
                }
            }
            else -> {
                state.value = value
            }
        }
    }
}
