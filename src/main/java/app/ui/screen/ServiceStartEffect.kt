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
            // Set once the load is done, so a run cancelled on leaving the screen loads again on return.
            hasLoadedOnce.value = true
        }
    }

}
