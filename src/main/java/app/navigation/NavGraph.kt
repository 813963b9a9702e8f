package app.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Navigation for code that holds no NavController (the unit detail's top bar): NavGraphSetup hands
 * it the app's controller. [navigate] opens a route and keeps [arg] for the entry it opened, where
 * the destination reads it with [argOf].
 */
object NavGraph {
    var navController: NavHostController? = null

    // Args by the id of the back stack entry they were handed to.
    private val args = HashMap<String, Any?>()

    fun navigate(route: String, arg: Any? = null) {
        val controller = checkNotNull(navController) { "No navigation graph is set up" }
        controller.navigate(route)
        controller.currentBackStackEntry?.let { args[it.id] = arg }
    }

    fun argOf(entry: NavBackStackEntry): Any? = args[entry.id]
}
