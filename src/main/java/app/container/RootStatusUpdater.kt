package app.container

import app.telvolin.RootPermissionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks root permission status.
 * Uses withContext to keep I/O off the main thread.
 */
internal suspend fun RootStatusUpdater(viewModel: ContainerRepository) {
    val rootStatus = withContext(Dispatchers.IO) { RootStatusLoader() }
    viewModel.rootPermission.value = rootStatus
    
    // Only Granted counts as available. Any other state stores false under root_available.
    val isRootAvailable = viewModel.rootPermission.value == RootPermissionState.Granted
    viewModel.prefs.prefs
        .edit()
        .putBoolean("root_available", isRootAvailable)
        .apply()
}
