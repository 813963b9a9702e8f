package app.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

// Callers name some parameters differently; the second name defaults to the first, so either
// may be passed.

/**
 * A dialog card: [content] (or [text]) in a column that scrolls if [scrollable], then the action
 * buttons ([buttons], [actions] or [confirmButton]) in an end-aligned row.
 */
@Composable
fun DsDialog(
    onDismissRequest: () -> Unit = {},
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = onDismissRequest,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainerHigh,
    scrollable: Boolean = true,
    buttons: (@Composable () -> Unit)? = null,
    actions: (@Composable () -> Unit)? = buttons,
    confirmButton: (@Composable () -> Unit)? = actions,
    text: @Composable ColumnScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = text,
) {
    val actionRow: (@Composable () -> Unit)? = confirmButton?.let { row ->
        {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) { row() }
        }
    }
    Dialog(onDismissRequest = onDismiss) {
        Surface(modifier = modifier, shape = RoundedCornerShape(28.dp), color = containerColor) {
            DsDialogContent(scrollable, content, actionRow)()
        }
    }
}

/** A filled button with an optional icon before its content. */
@Composable
fun DsFilledButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: ImageVector? = null,
    content: @Composable RowScope.() -> Unit,
) {
    Button(onClick = onClick, modifier = modifier, shape = RoundedCornerShape(16.dp)) {
        if (leadingIcon != null) {
            Icon(leadingIcon, contentDescription = null, modifier = Modifier.size(ButtonDefaults.IconSize))
            Spacer(Modifier.width(ButtonDefaults.IconSpacing))
        }
        content()
    }
}

/**
 * Cancel and confirm buttons at the end of a dialog. A null [confirmColor] leaves the confirm
 * button in the primary colour.
 */
@Composable
fun DialogFooterRow(
    cancelText: String = "",
    confirmText: String = "",
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    confirmColor: Color? = null,
    confirmEnabled: Boolean = true,
    cancelEnabled: Boolean = true,
    cancelLabel: String = cancelText,
    confirmLabel: String = confirmText,
) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
        TextButton(onClick = onCancel, enabled = cancelEnabled) { Text(cancelLabel) }
        Button(
            onClick = onConfirm,
            enabled = confirmEnabled,
            colors = if (confirmColor != null) ButtonDefaults.buttonColors(containerColor = confirmColor) else ButtonDefaults.buttonColors(),
        ) { Text(confirmLabel) }
    }
}

/**
 * A settings row with an icon, a title, an optional second line and a switch. The switch shows
 * [checked], or [isChecked] when [checked] is not given.
 */
@Composable
fun SwitchItem(
    icon: ImageVector,
    title: String,
    subtitle: String? = null,
    checked: Boolean? = null,
    onCheckedChange: (Boolean) -> Any?,
    description: String? = subtitle,
    isChecked: Boolean = false,
) {
    val on = checked ?: isChecked
    ListItem(
        headlineContent = { Text(title) },
        supportingContent = description?.let { { Text(it) } },
        leadingContent = { Icon(icon, contentDescription = null) },
        trailingContent = { Switch(checked = on, onCheckedChange = { onCheckedChange(it) }) },
        colors = ListItemDefaults.colors(containerColor = Color.Transparent),
    )
}
