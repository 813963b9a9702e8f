package app.ui.screen

import androidx.compose.runtime.Composable
import app.model.Container

@Composable
fun DelegatingContent(
    target: String,
    count: Int,
    onDismiss: () -> Unit,
    onConfirm: @Composable () -> Unit,
    message: @Composable () -> Unit,
    items: List<String>,
    subtitle: String
) {
    InitServiceScreen(target, count, onDismiss, onConfirm, message, items, subtitle)
}

/**
 * Overloads split on target type: String goes to InitServiceScreen, Container to SettingsScreen,
 * arguments passed unchanged in order.
 */
@Composable
fun DelegatingContent(
    target: Container,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onStart: () -> Unit,
    onStop: () -> Unit,
    reloadConfig: () -> Unit
) {
    SettingsScreen(target, onDismiss, onConfirm, onStart, onStop, reloadConfig)
}
