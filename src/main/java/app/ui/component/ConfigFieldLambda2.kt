/*
 * Keeps a fixed set of status-card arguments and passes them unchanged to TelvolinStatusCard each
 * time the object is invoked inside a composition.
 */
package app.ui.component

import app.telvolin.AppUpdateInfo
import androidx.compose.runtime.Composable

/**
 * Draws a TelvolinStatusCard with the captured arguments.
 */
class ConfigFieldLambda2(
    private val status: TelvolinStatus,
    private val title: String,
    private val enabled: Boolean,
    private val running: Boolean,
    private val index: Int,
    private val info: AppUpdateInfo,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        TelvolinStatusCard(status, title, enabled, running, index, info, onClick)
    }
}
