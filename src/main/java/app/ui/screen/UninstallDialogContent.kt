/*
 * Builds the body of an uninstall confirmation inside a caller's column: a warning title row, a
 * message with the container name in bold, and a field where the user types that name. The caller
 * owns typedName and supplies confirmed, so this code never compares the typed text itself. It
 * only writes each keystroke into typedName and uses confirmed to flag a mismatch.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

/**
 * Declared on ColumnScope so the row, message and input group stack in the caller's column.
 */
@Composable
fun ColumnScope.UninstallDialogContent(
    context: Context,
    containerName: String,
    confirmed: Boolean,
    typedName: MutableState<String>
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // With a null contentDescription, screen readers skip the icon and rely on the title text
        // beside it.
        Icon(
            imageVector = Icons.Default.Warning,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.error
        )
        Text(
            context.getString(R.string.uninstall_container_title),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold
        )
    }
    // The container name is shown in bold where the message has its %1$s placeholder
    val parts = run {
        val str = context.getString(R.string.uninstall_container_message)
        // The escaped dollar sign makes this split on the literal placeholder: "Remove %1$s now?"
        // gives ["Remove ", " now?"], and a message without a placeholder gives only one element.
        str.split("%1\$s")
    }
    Text(
        buildAnnotatedString {
            // getOrElse supplies an empty string when an index is missing, so a message without
            // the placeholder shows in full, followed by the bold name. Text after a second
            // placeholder would be dropped.
            append(parts.getOrElse(0) { "" } )
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(containerName) }
    
            append(parts.getOrElse(1) { "" } )
    
        },
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            context.getString(R.string.type_container_name_to_confirm),
            style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.Bold
        )
        // Each edit is written straight into typedName. The field is flagged as an error only when
        // it is non-empty and confirmed is false, so an empty field is never shown as an error.
        OutlinedTextField(
            value = typedName.value,
            onValueChange = remember { { typedName.value = it } },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(containerName) },
            singleLine = true,
            isError = typedName.value.isNotEmpty() && !confirmed,
            shape = RoundedCornerShape(16.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.7f),
                unfocusedContainerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.5f),
                focusedBorderColor = MaterialTheme.colorScheme.error.copy(alpha = 0.8f),
                unfocusedBorderColor = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
            )
        )
    }
}
