package app.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.container.ContainerRepository
import app.container.ContainerViewModel

@Composable
fun ServiceStartEffect(
    hasScannedInitially: Boolean,
    repository: ContainerRepository,
    viewModel: ContainerViewModel,
    hasLoadedOnce: MutableState<Boolean>
) {
    // The Unit key means this runs on each entry into composition. The caller-held hasLoadedOnce
    // stops repeated loads.
    LaunchedEffect(Unit) {
        if (!hasLoadedOnce.value) {
            // This is set before any suspending call, so a relaunched effect skips loading even if
            // an earlier run was cancelled.
            hasLoadedOnce.value = true
            // If not initial scan, clear cache to force refresh
            if (!hasScannedInitially) {
                repository.clearCache()
            }
            repository.ensureLoaded()
            // This is checked after ensureLoaded. Loaded data is only rescanned into this UI, and
            // otherwise a full scan starts.
            if (repository.isLoaded()) {
                // Data already exists - refresh this UI instance to show it
                viewModel.scanContainers()
            } else {
                // Data doesn't exist - start regular scan
                viewModel.startScan()
            }
        }
    }

}
