package app.ui.util

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Keyboard actions that clear focus and hide the keyboard for each IME action.
 */
internal fun defaultFormFieldKeyboardActions(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?
): KeyboardActions = KeyboardActions(
    onNext = {
        focusManager.clearFocus()
        keyboardController?.hide()
    },
    onDone = {
        focusManager.clearFocus()
        keyboardController?.hide()
    },
    onGo = {
        focusManager.clearFocus()
        keyboardController?.hide()
    },
    onSearch = {
        focusManager.clearFocus()
        keyboardController?.hide()
    },
    onSend = {
        focusManager.clearFocus()
        keyboardController?.hide()
    }
)
