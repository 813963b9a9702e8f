package app.ui.util

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction

/** IME settings of the app's text fields. Every action clears focus and hides the keyboard. */
object KeyboardDefaults {
    /** For search fields. */
    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)

    /** For form fields. */
    val defaultOptions = KeyboardOptions(imeAction = ImeAction.Done)

    @Composable
    fun keyboardActions(): KeyboardActions =
        defaultFormFieldKeyboardActions(LocalFocusManager.current, LocalSoftwareKeyboardController.current)
}
