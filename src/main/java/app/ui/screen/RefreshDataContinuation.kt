/*
 * Runs SilentContainerScanner with the view model on the IO dispatcher, suspending the caller
 * until that call returns.
 */
package app.ui.screen

import app.container.ContainerViewModel
import app.container.SilentContainerScanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshDataContinuation(
    private val viewModel: ContainerViewModel
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            SilentContainerScanner(viewModel)
        }
    }
}
