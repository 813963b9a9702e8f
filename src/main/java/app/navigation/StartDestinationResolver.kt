package app.navigation

import app.telvolin.TelvolinPrefs

/**
 * The NavHost's first route, from the setup prefs: home once setup is done (skipping root sets
 * it too), the root check once the welcome was passed, else the welcome.
 */
class StartDestinationResolver(private val prefs: TelvolinPrefs) : () -> String {
    override fun invoke(): String = when {
        prefs.prefs.getBoolean("setup_completed", false) || prefs.prefs.getBoolean("root_skipped", false) -> "home?fromInstallation={fromInstallation}"
        prefs.prefs.getBoolean("root_checked", false) -> "rootcheck"
        else -> "welcome"
    }
}
