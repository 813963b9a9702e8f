package app.nav

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.navigation.NavOptionsContext
import app.navigation.Route

/**
 * The back and "go to" callbacks of the graph's screens; [kind] (1–24) is fixed at each call site.
 * Kinds not listed go back one screen.
 */
@Suppress("UNCHECKED_CAST")
class NavActionLambda(private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Welcome's "Get started".
            1 -> navController.navigate("rootcheck")
            // Installation summary: start the install.
            2 -> navController.navigate("installation_progress")
            // Installation progress done: back to home, dropping the new-container steps.
            4 -> navController.navigate("home", NavOptionsContext.homeArgRouteAlt as NavOptionsBuilder.() -> Unit)
            // Settings entries: 9 is the backend row (reinstall), 10 the terminal appearance link.
            6 -> navController.navigate("requirements")
            7 -> navController.navigate("auto_boot_priority")
            9 -> navController.navigate("installation")
            10 -> navController.navigate("terminal_appearance")
            // Root check's Continue.
            14 -> navController.navigate("installation")
            // Main tabs' Settings action.
            20 -> navController.navigate("settings")
            // MainTabScreen's onNavigateToLogs: the Home status card's link to the log viewer.
            21 -> navController.navigate(Route.Logs.createRoute(null))
            else -> navController.popBackStack()
        }
    }
}
