/*
 * Finishes setup by saving flags to preferences and opening home: index 0 is for the path that
 * skips root, and any other index is for the normal finish.
 */
package app.navigation

import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.telvolin.TelvolinPrefs

class SetupLambda(val preferences: TelvolinPrefs, val navController: NavHostController, val index: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (index) {
            0 -> {
                preferences.prefs.edit().putBoolean("root_skipped", true).apply()
                preferences.prefs.edit().putBoolean("setup_completed", true).apply()
                navController.navigate("home?fromInstallation=false", NavOptionsContext.welcomeRouteAlt as NavOptionsBuilder.() -> Unit)
            }

            else -> {
                preferences.prefs.edit().putBoolean("setup_completed", true).apply()
                // Previous back stack entry: skip the current one and any graph entries
                val iterator = navController.currentBackStack.value.reversed().iterator()
                if (iterator.hasNext()) {
                    iterator.next()
                }
                // Graph entries are skipped so that only a screen counts. Example: with a back
                // stack of graph, welcome, rootcheck, setup, the reversed walk drops setup and
                // finds rootcheck, so fromRootCheck is true and NavOptionsLambda pops up to
                // welcome.
                val previousEntry = iterator.asSequence().firstOrNull { it.destination !is NavGraph }
                val fromRootCheck = previousEntry?.destination?.route == "rootcheck"
                navController.navigate("home?fromInstallation=true", NavOptionsLambda(fromRootCheck, 0) as NavOptionsBuilder.() -> Unit)
            }
        }
    }
}
