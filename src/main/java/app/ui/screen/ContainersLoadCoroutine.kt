/*
 * Wraps one suspendable call to initializeBackend with the repository, context, view model and
 * scope it holds, always aimed at Destination.Containers.
 */
package app.ui.screen

import android.content.Context
import app.container.ContainerRepository
import app.container.ContainerViewModel
import kotlinx.coroutines.CoroutineScope

class ContainersLoadCoroutine(private val dataSource: ContainerRepository, private val context: Context, private val store: ContainerViewModel, private val scope: CoroutineScope) {
    suspend operator fun invoke() = initializeBackend(dataSource, context, store, scope, Destination.Containers)
}
