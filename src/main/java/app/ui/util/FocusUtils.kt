package app.ui.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

/**
 * A Box composable that clears focus and hides the keyboard when clicked outside of any clickable elements.
 *
 * Use this as a wrapper around form fields to ensure clicking elsewhere closes the keyboard.
 *
 * @param modifier Modifier to be applied to the container
 * @param content The composable content (typically form fields)
 */
@Composable
fun ClearFocusOnClickOutside(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The remembered source with a null indication keeps taps on the empty background from showing
    // a ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The box fills all available space, so a tap anywhere outside the children clears focus.
    // Clickable children take their own taps first.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }
            )
    ) {
        content()
    }
}

/** The focus helpers of this package, for callers that reach them through FocusUtils. */
object FocusUtils {
    @Composable
    fun rememberClearFocus(): ClearFocusCallback = app.ui.util.rememberClearFocus()

    @Composable
    fun ClearFocusOnClickOutside(modifier: Modifier = Modifier, content: @Composable () -> Unit) =
        app.ui.util.ClearFocusOnClickOutside(modifier, content)
}
