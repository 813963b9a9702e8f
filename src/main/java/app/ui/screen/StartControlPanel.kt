/*
 * Starts the backend with the control panel as its target screen by forwarding all four arguments
 * unchanged to initializeBackend.
 */
package app.ui.screen

import android.content.Context
import app.container.ContainerRepository
import app.container.ContainerViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun startControlPanel(updateLauncher: ContainerRepository, context: Context, result: ContainerViewModel, coroutineScope: CoroutineScope) {
    initializeBackend(updateLauncher, context, result, coroutineScope, Destination.ControlPanel)
}
