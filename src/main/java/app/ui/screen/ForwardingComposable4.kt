package app.ui.screen

import androidx.compose.runtime.Composable

/**
 * Brief: Renders the composable portion of a form field row.
 * Inputs: Label fields, icon ID, change/action callbacks, and optional action text resource.
 * Outputs: Forwards its arguments to ContainerFields.
 */
@Composable
public fun ForwardingComposable4(
    title: String,
    summary: String,
    iconRes: Int,
    onValueChange: (String) -> Unit,
    onAction: () -> Unit,
    actionText: Int?
) {
    // Passes every argument on unchanged, including a null actionText.
    ContainerFields(
        title = title,
        summary = summary,
        iconRes = iconRes,
        onValueChange = onValueChange,
        onAction = onAction,
        actionText = actionText
    )
}
