package app.ui.component

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

/**
 * The environment editor as a dialog: [envContent] (the .env text) is split into key/value rows
 * that EnvironmentVariablesContent edits. Confirming hands the rows back as .env text, leaving out
 * rows without a key, then dismisses; cancelling drops the edits.
 */
@Composable
fun EnvironmentVariablesDialog(envContent: String, onSave: (String) -> Unit, onDismiss: () -> Unit, confirmLabel: String) {
    val context = LocalContext.current
    val rows = remember { mutableStateOf(parseEnv(envContent)) }
    DsDialog(
        onDismiss = onDismiss,
        // The rows' lazy list takes the height left in the dialog, so it must not scroll itself.
        modifier = Modifier.fillMaxHeight(0.8f),
        scrollable = false,
        buttons = {
            DialogFooterRow(context.getString(R.string.cancel), confirmLabel, onDismiss, {
                onSave(formatEnv(rows.value.filter { it.first.isNotBlank() }))
                onDismiss()
            })
        },
    ) {
        EnvironmentVariablesContent(context, RoundedCornerShape(12.dp), OutlinedTextFieldDefaults.colors(), rows)(this)
    }
}
