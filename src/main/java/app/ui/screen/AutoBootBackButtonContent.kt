package app.ui.screen

import android.content.Context
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.reorder.ReorderItemScope

class AutoBootBackButtonContent(
    private val scope: ReorderItemScope,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        val modifier = with(scope) { Modifier.draggableHandle() }
        // The drag handle is the button's only modifier.
        // The onClick lambda itself does nothing.
        IconButton(
            onClick = {},
            modifier = modifier,
        ) {
            ReorderHandleIcon(context)
        }
    }
}
