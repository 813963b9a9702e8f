package app.ui.screen

import android.content.Context
import app.container.ContainerRepository
import app.container.ContainerViewModel
import kotlinx.coroutines.CoroutineScope

private suspend fun startControlPanel(updateLauncher: ContainerRepository, context: Context, result: ContainerViewModel, coroutineScope: CoroutineScope) {
    // Initializes the backend with ControlPanel as the target page.
    NavigationHandler.initializeBackend(updateLauncher, context, result, coroutineScope, Destination.ControlPanel)
}
