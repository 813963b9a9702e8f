package app.ui.component

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** Close button of the dialog headers; callers name the click and enabled flag differently. */
@Composable
fun DialogCloseButton(
    onClick: () -> Unit = {}, enabled: Boolean = true,
    onCancel: () -> Unit = onClick, isClear: Boolean = enabled,
) {
    IconButton(onClick = onCancel, enabled = isClear) {
        DialogCloseButtonContent(isClear).Content()
    }
}
