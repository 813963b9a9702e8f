/*
 * Draws the Cancel and Continue footer of the sparse size dialog from values captured when the
 * object is built.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.nav.UiActionFunction
import app.ui.component.DialogFooterRow
import com.telvolin.app.R

class SparseSizeDialogButtons(
    private val context: Context,
    private val onDismiss: () -> Unit,
    private val sparseSize: Int?,
    private val onConfirm: (Int) -> Unit,
    private val confirmEnabled: Boolean
) {

    /**
     * remember is keyed on sparseSize and onConfirm, so one UiActionFunction is kept across
     * recompositions and the footer gets a new confirm action only when either changes.
     */
    @Composable
    operator fun invoke() {
        // Cancel goes straight to onDismiss; only confirm goes through the wrapped action.
        DialogFooterRow(
            cancelText = context.getString(R.string.cancel),
            confirmText = context.getString(R.string.continue_button),
            onCancel = onDismiss,
            onConfirm = remember(sparseSize, onConfirm) { UiActionFunction(15, sparseSize, onConfirm) },
            confirmEnabled = confirmEnabled
        )
    }
}
