package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.R
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Renders one button per state. Available is the only enabled one, not available and checking
 * show a disabled button, and any other state renders nothing.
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
        is InitSystemAvailable -> {
            // onAction receives the state captured in this composition, so it is always the available state here.
            Button(
                onClick = { onAction(state) },
                modifier = buttonModifier,
                shape = buttonShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                )
            ) {
                ManageButtonContent(context)
            }
        }
        is NotAvailableState -> {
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
        is CheckingState -> {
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

/** Label of the disabled button when no init system answered. */
@Composable
fun ButtonLabelContent(context: Context) {
    Text(context.getString(R.string.init_system_not_available), fontWeight = FontWeight.SemiBold)
}

/** Spinner and label of the disabled button while the probes run. */
@Composable
fun ButtonIconContent(context: Context) {
    CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
    Spacer(Modifier.width(6.dp))
    Text(context.getString(R.string.init_system_checking), fontWeight = FontWeight.SemiBold)
}
