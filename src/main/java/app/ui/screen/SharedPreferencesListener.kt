package app.ui.screen

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.telvolin.TelvolinPrefs

/**
 * The listener of SessionSetupLambda's effect mode, which nothing starts yet: when one of the
 * terminal settings changes, it copies the new value into the state kept for it (inferred from
 * the five terminal settings the terminal screen reads: dark theme, confirm close, tap keyboard,
 * keyboard button left, font size).
 */
class SharedPreferencesListener(
    private val prefs: TelvolinPrefs,
    vararg states: MutableState<Any?>?
) : SharedPreferences.OnSharedPreferenceChangeListener {
    private val byKey = KEYS.zip(states.toList()).toMap()

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        val state = byKey[key] ?: return
        state.value = if (key == "terminal_font_size_px") prefs.prefs.getInt(key, 30) else prefs.prefs.getBoolean(key, false)
    }

    private companion object {
        val KEYS = listOf("terminal_dark_theme", "terminal_confirm_close", "terminal_tap_keyboard", "terminal_keyboard_button_left", "terminal_font_size_px")
    }
}
