/*
 * Passes all six arguments, unchanged and in the same order, straight to GatewaySettingsSection,
 * adding no state or logic of its own.
 */
package app.ui.component

import androidx.compose.runtime.Composable
import app.telvolin.GatewayErrors

@Composable
internal fun ForwardingComposable(
    mode: Boolean,
    state: GatewayConfig,
    onChange: (Any?) -> Unit,
    title: String,
    items: List<app.telvolin.ContainerInfo>,
    errors: GatewayErrors
) {
    GatewaySettingsSection(mode, state, onChange, title, items, errors)
}
