/*
 * Renders the edit route for one container. It reads the container name from the back-stack entry
 * and starts a coroutine that fills two remembered states, a loading flag and the loaded
 * configuration. While loading it shows a centred indicator; afterwards it shows the edit screen,
 * or pops the back stack when the loader produced null.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.container.ContainerViewModel
import app.telvolin.ContainerInfo
import app.nav.NavActionLambda
import app.ui.util.LoadingIndicatorSize
import app.ui.util.LoadingIndicator
import app.ui.screen.EditContainerScreen

class ContainerLoadingContent(
    private val viewModel: ContainerViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing argument becomes an empty name, which is still passed to the loader.
        val containerName = entry.arguments?.getString("containerName") ?: ""

        // Both states start before any load has run, so the first frame shows the indicator rather
        // than the pop-back branch.
        val config = remember { mutableStateOf<ContainerInfo?>(null) }
        val loading = remember { mutableStateOf(true) }
        // Keyed on the name, so a new name gives a new block, and the effect below restarts with
        // it.
        val loadContainer = remember(containerName) {
            ContainerLoadStateCoroutine(loading, config, containerName)
        }
        LaunchedEffect(containerName, loadContainer)

        if (loading.value) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                LoadingIndicator(LoadingIndicatorSize.Medium)
            }
        } else {
            val info = config.value
            if (info != null) {
                EditContainerScreen(info, viewModel, NavActionLambda(navController, 5))
            } else {
                // Keyed on Unit, so the pop runs once for as long as this branch stays composed,
                // not on every recomposition.
                LaunchedEffect(Unit) { navController.popBackStack() }
            }
        }
    }
}
