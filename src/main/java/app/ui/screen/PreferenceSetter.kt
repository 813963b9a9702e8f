/*
 * Writes one preference chosen by index. Index 0 toggles daemon mode through TelvolinPrefs, and 1
 * to 4 write theme booleans to its SharedPreferences. Any other index stores an enum's name as the
 * theme palette.
 */
package app.ui.screen

import app.telvolin.TelvolinPrefs
import ui.theme.EnumValue

class PreferenceSetter(
    private val settings: TelvolinPrefs,
    private val index: Int
) : (Any?) -> Unit {

    fun invoke(z: Boolean) {
        when (index) {
            0 -> settings.setDaemonModeEnabled(z)
            1 -> settings.prefs.edit().putBoolean("follow_system_theme", z).apply()
            2 -> settings.prefs.edit().putBoolean("dark_theme", z).apply()
            3 -> settings.prefs.edit().putBoolean("amoled_mode", z).apply()
            else -> settings.prefs.edit().putBoolean("use_dynamic_color", z).apply()
        }
    }

    /**
     * Indexes above 4 expect an EnumValue rather than a Boolean.
     */
    override fun invoke(p1: Any?): Unit = when (index) {
        0, 1, 2, 3, 4 -> invoke(p1 as Boolean)
        else -> settings.prefs.edit().putString("theme_palette", (p1 as EnumValue).name).apply()
    }
}
