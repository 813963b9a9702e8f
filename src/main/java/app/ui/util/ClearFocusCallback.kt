package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

/**
 * Returns a callback that clears focus and hides the keyboard, like `ClearFocusOnClickOutside`.
 */
@Composable
fun rememberClearFocus(): () -> Unit {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // If no software keyboard controller is present, the callback only clears focus.
    return {
        focusManager.clearFocus()
        keyboardController?.hide()
    }
}

/** A callback that clears focus, as returned by [rememberClearFocus]. */
typealias ClearFocusCallback = () -> Unit
