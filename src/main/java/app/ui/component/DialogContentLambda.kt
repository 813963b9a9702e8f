package app.ui.component

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.telvolin.app.R

/**
 * Cancel / OK buttons of the gateway configuration dialog; OK passes the three edited values on.
 */
@Composable
internal fun <A, B, C> GatewayConfigureDialogButtons(
    context: Context,
    onDismiss: () -> Unit,
    onConfirm: (A, B, C) -> Unit,
    confirmEnabled: Boolean,
    firstState: MutableState<A>,
    secondState: MutableState<B>,
    thirdState: MutableState<C>
) {
    // The states are read when OK is pressed, not at composition, so the latest edits are passed
    // in first, second, third order.
    DialogFooterRow(
        context.getString(R.string.cancel),
        context.getString(R.string.ok),
        onDismiss,
        { onConfirm(firstState.value, secondState.value, thirdState.value) },
        confirmEnabled = confirmEnabled
    )
}

/**
 * Cancel / Add buttons of the port forward dialog; Add passes the three edited values on.
 */
@Composable
internal fun <A, B, C> AddPortForwardDialogButtons(
    context: Context,
    onDismiss: () -> Unit,
    onAdd: (Triple<A, B, C>) -> Unit,
    addEnabled: Boolean,
    firstState: MutableState<A>,
    secondState: MutableState<B>,
    thirdState: MutableState<C>
) {
    // The values are read at the moment Add is pressed and wrapped in a Triple in first, second,
    // third order.
    DialogFooterRow(
        context.getString(R.string.cancel),
        context.getString(R.string.add),
        onDismiss,
        { onAdd(Triple(firstState.value, secondState.value, thirdState.value)) },
        confirmEnabled = addEnabled
    )
}
