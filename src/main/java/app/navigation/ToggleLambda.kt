/*
 * Saves a settings choice to preferences and mirrors it into a shared Compose state: index 0
 * records a root permission result, and the other indexes each write one terminal boolean.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import app.telvolin.TelvolinPrefs
import app.telvolin.RootPermissionState

class ToggleLambda(val store: TelvolinPrefs, val state: MutableState<Any?>, val index: Int) : (Any?) -> Unit {
    /**
     * Index 0 has no branch here, so a direct boolean call with index 0 or any index above 3
     * writes terminal_keyboard_button_left.
     */
    fun invoke(enabled: Boolean) {
        when (index) {
            1 -> {
                store.prefs.edit().putBoolean("terminal_dark_theme", enabled).apply()
                state.value = enabled
            }

            2 -> {
                store.prefs.edit().putBoolean("terminal_confirm_close", enabled).apply()
                state.value = enabled
            }

            3 -> {
                store.prefs.edit().putBoolean("terminal_tap_keyboard", enabled).apply()
                state.value = enabled
            }

            else -> {
                store.prefs.edit().putBoolean("terminal_keyboard_button_left", enabled).apply()
                state.value = enabled
            }
        }
    }

    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                state.value = value as RootPermissionState
                // root_checked is set to true whatever the permission state is.
                store.prefs.edit().putBoolean("root_checked", true).apply()
            }

            else -> invoke(value as Boolean)
        }
    }
}
