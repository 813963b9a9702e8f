package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telvolin.app.R

/** Blocking dialog while a container operation runs. */
@Composable
fun OperationProgressDialog(message: String) {
    DsDialog(scrollable = false) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            CircularProgressIndicator(Modifier.size(24.dp))
            Text(message, style = MaterialTheme.typography.bodyLarge)
        }
    }
}

/** The output of a failed container operation. */
@Composable
fun ContainerManagementSheet(results: List<String>, onDismiss: () -> Unit) {
    val context = LocalContext.current
    DsDialog(onDismissRequest = onDismiss, buttons = {
        DialogFooterRow(cancelText = context.getString(R.string.copy), confirmText = context.getString(R.string.close),
            onCancel = { copyLogsToClipboard(results, context) }, onConfirm = onDismiss)
    }) {
        Text(context.getString(R.string.operation_output), style = MaterialTheme.typography.titleMedium)
        for (line in results) {
            Text(line, Modifier.fillMaxWidth().padding(top = 2.dp), fontFamily = FontFamily.Monospace, fontSize = 12.sp)
        }
    }
}

/** Cancel and the uninstall button, enabled once the name is typed exactly. */
@Composable
fun DialogConfirmLambda(context: Context, onDismiss: () -> Unit, onConfirm: () -> Unit, isConfirmed: Boolean) {
    DialogFooterRow(
        cancelText = context.getString(R.string.cancel),
        confirmText = context.getString(R.string.btn_uninstall),
        onCancel = onDismiss,
        onConfirm = onConfirm,
        confirmColor = MaterialTheme.colorScheme.error,
        confirmEnabled = isConfirmed,
    )
}
