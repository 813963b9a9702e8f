/*
 * Builds TelvolinTheme from the appearance settings, read straight from SharedPreferences on each
 * recomposition. A change listener bumps a counter state that the body reads, and that read is
 * what makes a settings change recompose. Dark mode follows the system unless follow_system_theme
 * is false, and the stored palette name picks an EnumValue entry.
 */
package com.telvolin.app

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import ui.theme.EnumValue
import ui.theme.TelvolinTheme

/**
 * TelvolinTheme built from the appearance settings in "telvolin_prefs". A change to any of them
 * recomposes the theme at once.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val prefs = LocalContext.current.getSharedPreferences("telvolin_prefs", Context.MODE_PRIVATE)
    var changes by remember { mutableIntStateOf(0) }
    DisposableEffect(prefs) {
        // The listener is held in a local that onDispose also uses, so the same listener is
        // unregistered; SharedPreferences keeps listeners only weakly.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> changes++ }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        onDispose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }
    // Read so that a change of the prefs recomposes from here.
    changes
    val darkTheme = if (prefs.getBoolean("follow_system_theme", true)) isSystemInDarkTheme()
        else prefs.getBoolean("dark_theme", false)
    // A null or unknown name falls back to CATPPUCCIN below.
    val palette = prefs.getString("theme_palette", null)
    TelvolinTheme(
        darkTheme = darkTheme,
        dynamicColor = prefs.getBoolean("use_dynamic_color", true),
        amoled = prefs.getBoolean("amoled_mode", false),
        theme = EnumValue.entries.firstOrNull { it.name == palette } ?: EnumValue.CATPPUCCIN,
        content = content,
    )
}
