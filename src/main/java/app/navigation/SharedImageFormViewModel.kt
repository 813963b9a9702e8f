package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.container.ImageFormViewModel

/**
 * The new-container form shared by every step: the instance held by the container_name entry,
 * which opens the flow, so it lives until that entry leaves the back stack. Without that entry
 * (the first step itself) the given entry holds it.
 */
@Composable
fun sharedImageFormViewModel(navController: NavHostController, entry: NavBackStackEntry): ImageFormViewModel {
    val owner = remember(entry) {
        runCatching { navController.getBackStackEntry("container_name/{tarballUri}") }.getOrElse { entry }
    }
    return viewModel(viewModelStoreOwner = owner)
}
