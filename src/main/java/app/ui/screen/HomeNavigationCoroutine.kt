/*
 * Suspend function object that runs initializeBackend with the repository, context, view model and
 * scope it was built with, and always passes Destination.Home as the destination.
 */
package app.ui.screen

import android.content.Context
import app.container.ContainerRepository
import app.container.ContainerViewModel
import kotlinx.coroutines.CoroutineScope

// Suspend block calling initializeBackend with the Home destination.
class HomeNavigationCoroutine(private val filesRepository: ContainerRepository, private val context: Context, private val viewModel: ContainerViewModel, private val container: CoroutineScope) : suspend () -> Unit {
    override suspend operator fun invoke() {
        initializeBackend(filesRepository, context, viewModel, container, Destination.Home)
    }
}
