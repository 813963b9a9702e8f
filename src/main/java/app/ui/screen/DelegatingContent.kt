/*
 * Two overloads that pass their arguments unchanged to InitServiceScreen or SettingsScreen, so
 * callers can pick the screen by argument types alone.
 */
package app.ui.screen

import androidx.compose.runtime.Composable
import app.container.ContainerRepository

@Composable
fun DelegatingContent(
    target: String,
    count: Int,
    onDismiss: () -> Unit,
    onConfirm: suspend (String) -> Any?,
    message: suspend (String) -> List<InitServiceRow>,
    items: List<InitServiceInfo>,
    subtitle: String
) {
    // Arguments go through in the same order, so the parameter order must match InitServiceScreen.
    InitServiceScreen(target, count, onDismiss, onConfirm, message, items, subtitle)
}

@Composable
fun DelegatingContent(
    target: ContainerRepository,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onStart: () -> Unit,
    onStop: () -> Unit,
    reloadConfig: () -> Unit
) {
    // The five callbacks are passed by position, so reordering them here would swap actions in
    // SettingsScreen.
    SettingsScreen(target, onDismiss, onConfirm, onStart, onStop, reloadConfig)
}
