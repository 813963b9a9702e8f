/*
 * Shows the install status text, passing the selection and expansion flags through unchanged.
 */
package app.ui.screen

import androidx.compose.runtime.Composable

@Composable
fun ContainerDetailContent(selected: Boolean, expanded: Boolean) {
    InstallStatusText(selected, expanded)
}
