/*
 * Renders one of several container navigation destinations, chosen by the fixed slot given at
 * construction. Each branch reads its arguments from the back-stack entry or from shared view
 * models, then builds the matching screen. Callbacks are handed to the screens as route and action
 * objects bound to the same NavHostController. Branches whose data is missing pop the back stack
 * instead of showing a screen.
 */
package app.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.container.ContainerViewModel
import app.container.ImageFormViewModel
import app.telvolin.ContainerInfo
import app.telvolin.ContainerRegistry
import app.nav.NavActionLambda
import app.ui.screen.AutoBootPriorityScreen
import app.ui.screen.ContainerConfigScreen
import app.ui.screen.ContainerDetailsScreen
import app.ui.screen.ContainerNameScreen
import app.ui.screen.ContainerTerminalScreen
import app.ui.screen.ImageFormScreen
import app.ui.component.ActionLambda as ComponentActionLambda

class NavContentLambda(
    private val viewModel: ContainerViewModel,
    private val navController: NavHostController,
    private val slot: Int
) {
    /**
     * Same as the primary constructor with the first two parameters swapped, so either argument
     * order builds an identical object.
     */
    constructor(navController: NavHostController, viewModel: ContainerViewModel, slot: Int) :
        this(viewModel, navController, slot)

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        renderDestination(scope, entry)

    @Composable
    private fun renderDestination(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Slots 0 to 4 each have a branch; any other value, negative included, falls to the
        // configuration screen.
        when (slot) {
            0 -> {
                // The request is rebuilt from the form holder on every recomposition, so the
                // screen always gets the holder's current values.
                val holder = sharedImageFormViewModel(navController, entry)
                val config = holder.buildRequest()
                val uri = holder.uri.value
                if (config != null && uri != null) {
                    ImageFormScreen(
                        uri,
                        config,
                        ComponentActionLambda(holder, viewModel, navController, 9),
                        NavActionLambda(navController, 4)
                    )
                } else {
                    // With no request or no URI there is nothing to review, so the route leaves
                    // once rather than showing a partial form.
                    LaunchedEffect(Unit) { navController.popBackStack() }
                }
            }

            1 -> {
                AutoBootPriorityScreen(viewModel, NavActionLambda(navController, 12))
            }

            2 -> {
                val arguments = entry.arguments
                val containerName = arguments?.getString("containerName") ?: ""

                // Takes the first container with an exactly matching name; with duplicate names,
                // later ones are never shown.
                val config =
                    viewModel.containers.firstOrNull { containerInfo -> containerInfo.name == containerName }
                if (config != null) {
                    // The terminal callback builds a fresh route object on each call and passes it
                    // the captured name.
                    ContainerDetailsScreen(
                        containerInfo = config,
                        onEdit = UnitRouteLambda(navController, containerName, 0),
                        onImportTarball = ActionLambda(navController, viewModel, 0),
                        onTerminal = { ContainerRouteLambda(navController, 3)(containerName) }
                    )
                } else {
                    // An unknown or empty name leads here, since no container matches it.
                    LaunchedEffect(Unit) {
                        navController.popBackStack()
                    }
                }
            }

            3 -> {
                val arguments = entry.arguments
                val containerName = arguments?.getString("containerName") ?: ""

                // Remembered per name, so later changes to the user cache are not seen until the
                // name changes; when the cache has no entry, only a root session is offered.
                val availableSessions = remember(containerName) {
                    ContainerRegistry.userCache[containerName] ?: listOf("root")
                }
                ContainerTerminalScreen(
                    containerName = containerName,
                    users = availableSessions,
                    onBack = ActionLambda(navController, viewModel, 1)
                )
            }

            4 -> {
                // Scoped to this back-stack entry, so the imported state lives as long as the
                // entry does.
                val vm = viewModel<ImageFormViewModel>(viewModelStoreOwner = entry)
                val arguments = entry.arguments
                val tarballUri = arguments?.getString("tarballUri") ?: ""
                // A missing argument parses the empty string, which is still handed to the import.
                val uri = Uri.parse(tarballUri)
                // Keyed on the URI, so the import runs once per URI and is not repeated on
                // recomposition.
                LaunchedEffect(uri) {
                    vm.importTarball(uri)
                }
                // On confirm, the chosen name and path are written to the form state before
                // navigating, so the next route reads them from there.
                ContainerNameScreen(
                    initialName = vm.name.value,
                    initialPath = vm.destination.value,
                    existingNames = viewModel.containers.map(ContainerInfo::name),
                    onConfirm = { n, h -> vm.name.value = n; vm.destination.value = h; navController.navigate("container_config") },
                    onBack = NavActionLambda(navController, 22)
                )
            }

            else -> {
                // Reads the same holder helper as slot 0, so the options saved here are what slot
                // 0 later builds its request from, if both resolve to one holder.
                val formViewModel = sharedImageFormViewModel(navController, entry)
                // Save stores the options first and then navigates, so the next route finds them
                // already set.
                ContainerConfigScreen(
                    config = formViewModel.options.value,
                    initialName = formViewModel.name.value,
                    existingContainers = viewModel.containers,
                    onSave = { formViewModel.options.value = it; navController.navigate("sparse_image_config") },
                    onBack = NavActionLambda(navController, 23)
                )
            }
        }
    }
}
