/*
 * Builds the cancel/OK footer of the privileged mode dialog and wires the confirm action to an
 * ActionRunner that holds the confirm callback and all six boolean states.
 */
package app.ui.component

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.telvolin.app.R

class PrivilegedModeDialogContent(
    private val context: Context,
    private val onDismiss: () -> Unit,
    private val onConfirm: (String) -> Unit,
    private val isPrivileged: Boolean,
    private val isBusy: Boolean,
    private val stateA: MutableState<Boolean>,
    private val stateB: MutableState<Boolean>,
    private val stateC: MutableState<Boolean>,
    private val stateD: MutableState<Boolean>,
    private val stateE: MutableState<Boolean>,
    private val stateF: MutableState<Boolean>,
) {
    @Composable
    fun invoke() {
        // While busy, the sixth argument is true and the last is false. When neither privileged
        // nor busy, it is the other way round.
        DialogFooterRow(
            context.getString(R.string.cancel),
            context.getString(R.string.ok),
            onDismiss,
            remember(onConfirm) { ActionRunner(onConfirm, stateA, stateB, stateC, stateD, stateE, stateF) },
            null,
            isPrivileged || isBusy,
            !isBusy,
        )
    }
}
