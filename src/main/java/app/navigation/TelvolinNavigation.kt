package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.splashscreen.SplashScreen
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.container.ContainerRepository
import app.container.ContainerViewModel
import app.telvolin.TelvolinPrefs
import app.ui.screen.Destination

/**
 * The app's NavHost over every route of NavGraphSetup. A pending shortcut route opens settings,
 * or a tab of the main screen, and is then consumed. The splash screen's keep-on-screen condition
 * is set by MainActivity.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun TelvolinNavigation(pendingRoute: String?, onPendingRouteConsumed: () -> Unit, installSplashScreen: SplashScreen?) {
    val context = LocalContext.current
    val navController = rememberNavController()
    val prefs = remember { TelvolinPrefs.getInstance(context) }
    val repository: ContainerRepository = viewModel()
    val homeState: ContainerViewModel = viewModel()
    // The root check writes the repository's root permission, which Home and Settings read.
    val rootCheckState = repository.rootPermission
    val homeTab = remember { mutableStateOf<Destination?>(null) }
    val startDestination = remember { StartDestinationResolver(prefs)() }
    LaunchedEffect(pendingRoute) {
        val tab = when (pendingRoute) {
            null -> return@LaunchedEffect
            "panel" -> Destination.ControlPanel
            "containers" -> Destination.Containers
            else -> null
        }
        if (tab == null) {
            navController.navigate(pendingRoute)
        } else {
            homeTab.value = tab
            if (navController.currentDestination?.route != "home?fromInstallation={fromInstallation}") {
                navController.navigate("home", NavOptionsContext.homeArgNavAlt as NavOptionsBuilder.() -> Unit)
            }
        }
        onPendingRouteConsumed()
    }
    NavHost(
        navController = navController,
        startDestination = startDestination,
        builder = NavGraphSetup(navController, rootCheckState, prefs, repository, homeState, homeTab)
    )
}
