package app.ui.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SaveActionBottomBar(
    showSuccess: Boolean,
    isEdit: Boolean,
    enabled: Boolean,
    onSave: () -> Unit,
    saveLabel: String,
    createLabel: String,
    successLabel: String,
    modifier: Modifier = Modifier
) {
    // showSuccess takes precedence over the other states. The faded disabled color applies only
    // when not editing, so a disabled edit button keeps the primary color.
    val containerColor = when {
        showSuccess -> MaterialTheme.colorScheme.primaryContainer
        !isEdit && !enabled -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
        else -> MaterialTheme.colorScheme.primary
    }

    PrimaryActionBottomBarSurface(
        onClick = onSave,
        containerColor = containerColor,
        enabled = enabled,
        modifier = modifier,
        labelContent = {
            Text(
                text = when {
                    showSuccess -> successLabel
                    isEdit -> createLabel
                    else -> saveLabel
                }
            )
        }
    )
}
