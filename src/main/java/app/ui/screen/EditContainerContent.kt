/*
 * Renders the body of the container editing form inside a Column: an optional tappable warning
 * card, a notice shown while the container is running, and the rootfs text field. The caller owns
 * every MutableState and passes it in. This composable reads the states on each recomposition and
 * writes back only fieldValue, on every keystroke.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.telvolin.ContainerInfo
import app.ui.screen.ErrorText
import app.ui.theme.textFieldColors
import com.telvolin.app.R

/**
 * Clearing warningText or supportingText is left to the caller, because nothing here resets them.
 */
@Composable
internal fun ColumnScope.EditContainerContent(
    validator: ContainerInfo, warningText: androidx.compose.runtime.MutableState<String?>,
    onWarningClick: () -> Unit, context: Context,
    fieldValue: androidx.compose.runtime.MutableState<String>,
    supportingText: androidx.compose.runtime.MutableState<String?>
) {
    // The card is drawn only while warningText is non-null, and a tap anywhere on it calls
    // onWarningClick. ErrorText(msg) yields a composable that is invoked at once through the
    // trailing ().
    warningText.value?.let { msg ->
        Surface(
            modifier = Modifier.fillMaxWidth().clickable(onClick = { onWarningClick() }),
            shape    = RoundedCornerShape(20.dp),
            color    = MaterialTheme.colorScheme.surfaceContainerHigh,
            border   = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
        ) { ErrorText(msg)() }
    }

    // The running-container notice is independent of the warning above, so both can show at once.
    if (validator.isRunning) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape    = RoundedCornerShape(20.dp),
            color    = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.2f),
            border   = BorderStroke(1.dp, MaterialTheme.colorScheme.error.copy(alpha = 0.3f))
        ) {
            // EditContainerWarningContent likewise yields a composable, invoked here inside the
            // surface tinted with the error colour.
            EditContainerWarningContent(context = context)()
        }
    }

    // A non-null supportingText shows it as an error and sets isError; null shows the default
    // description. The placeholder is the container's rootfs path, which an empty field saves.
    OutlinedTextField(
        value = fieldValue.value, onValueChange = { fieldValue.value = it },
        modifier = Modifier.fillMaxWidth(),
        label    = { Text(context.getString(R.string.rootfs_file_label)) },
        placeholder = { Text(validator.rootfsPath) },
        leadingIcon = { Icon(Icons.Default.Folder, contentDescription = null) },
        supportingText = supportingText.value?.let { error -> @Composable { ErrorText(error)() } }
            ?: @Composable { Text(context.getString(R.string.rootfs_file_desc)) },
        isError  = supportingText.value != null,
        singleLine = true,
        shape  = RoundedCornerShape(16.dp),
        colors = textFieldColors()
    )
}
