package app.ui.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SaveActionBottomBar(
    showSuccess: Boolean,
    isSaving: Boolean,
    enabled: Boolean,
    onSave: () -> Unit,
    saveLabel: String,
    savingLabel: String,
    successLabel: String,
    modifier: Modifier = Modifier
) {
    // showSuccess takes precedence over the other states. The faded disabled color applies only
    // when not saving, so the button keeps the primary color while it saves.
    val containerColor = when {
        showSuccess -> MaterialTheme.colorScheme.primaryContainer
        !isSaving && !enabled -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.12f)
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
                    isSaving -> savingLabel
                    else -> saveLabel
                }
            )
        }
    )
}
