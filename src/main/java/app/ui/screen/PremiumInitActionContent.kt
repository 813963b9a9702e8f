package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Renders one button per state. Idle is the only enabled one, Failed and Done show a disabled
 * button, and any other state renders nothing.
 */
@Composable
fun PremiumInitActionContent(
    state: InitSystemState,
    onAction: (InitSystemState) -> Unit,
    context: Context
) {
    // All branches share this modifier and shape, so switching states keeps the same minimum width
    // and corners.
    val buttonModifier = Modifier.widthIn(min = 140.dp)
    val buttonShape = RoundedCornerShape(16.dp)

    when (state) {
        is InitSystemState.Idle -> {
            // onAction receives the state captured in this composition, so it is always Idle here.
            Button(
                onClick = { onAction(state) },
                modifier = buttonModifier,
                shape = buttonShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                )
            ) {
                IdleButtonContent(context)
            }
        }
        is InitSystemState.Failed -> {
            // Shown disabled: only the disabled colors apply
            FilledTonalButton(
                onClick = { },
                modifier = buttonModifier,
                enabled = false,
                shape = buttonShape,
                colors = ButtonDefaults.filledTonalButtonColors(
                    disabledContainerColor = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.3f),
                    disabledContentColor = MaterialTheme.colorScheme.onErrorContainer
                )
            ) {
                ButtonLabelContent(context)
            }
        }
        is InitSystemState.Done -> {
            // Shown disabled: only the disabled colors apply
            FilledTonalButton(
                onClick = { },
                modifier = buttonModifier,
                enabled = false,
                shape = buttonShape,
                colors = ButtonDefaults.filledTonalButtonColors(
                    disabledContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                    disabledContentColor = MaterialTheme.colorScheme.onSurfaceVariant
                )
            ) {
                ButtonIconContent(context)
            }
        }
        else -> Unit
    }
}
