/*
 * Writes the appearance prefs, composes AppTheme in a fresh activity and captures
 * MaterialTheme.colorScheme from the first composition. Each scheme() call builds a new activity,
 * so it sees the prefs as last committed.
 */
package com.telvolin.app

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.dynamicDarkColorScheme
import app.AmoledBlack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.theme.EnumValue

@RunWith(RobolectricTestRunner::class)
class AppThemeTest {
    private val prefs = Robolectric.buildActivity(ComponentActivity::class.java).get()
        .getSharedPreferences("telvolin_prefs", Context.MODE_PRIVATE)

    /** The colour scheme AppTheme gives with the prefs as they are now (first composition). */
    private fun scheme(): ColorScheme {
        var scheme: ColorScheme? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { scheme = MaterialTheme.colorScheme } }
        // scheme is set during the first composition; a null here means AppTheme never composed
        // its content.
        return scheme!!
    }

    @Test
    fun themeFollowsTheAppearancePrefs() {
        // With the system theme not followed, dark_theme decides. With dynamic colour off, the
        // palette's colours apply. commit writes at once, so the next scheme() reads the new
        // values.
        prefs.edit().putBoolean("follow_system_theme", false).putBoolean("dark_theme", true)
            .putBoolean("amoled_mode", true).putBoolean("use_dynamic_color", false)
            .putString("theme_palette", EnumValue.DRACULA.name).commit()
        assertEquals(EnumValue.DRACULA.darkPrimary, scheme().primary)
        // AMOLED mode changes only the background to AmoledBlack; primary stays Dracula's dark
        // one.
        assertEquals(AmoledBlack, scheme().background)

        prefs.edit().putBoolean("amoled_mode", false).commit()
        assertEquals(EnumValue.DRACULA.darkPrimary, scheme().primary)
        assertNotEquals(AmoledBlack, scheme().background)

        prefs.edit().putBoolean("dark_theme", false).putString("theme_palette", EnumValue.NORD.name).commit()
        assertEquals(EnumValue.NORD.lightPrimary, scheme().primary)

        // Dynamic colour wins over the Nord palette, so primary matches the platform's dynamic
        // dark scheme for a plain activity.
        prefs.edit().putBoolean("dark_theme", true).putBoolean("use_dynamic_color", true).commit()
        val dynamic = Robolectric.buildActivity(ComponentActivity::class.java).get()
        assertEquals(dynamicDarkColorScheme(dynamic).primary, scheme().primary)
        assertNotEquals(EnumValue.NORD.darkPrimary, scheme().primary)
    }

    @Test
    fun paletteDefaultsToCatppuccin() {
        // No palette or AMOLED key is written, so their defaults apply.
        prefs.edit().putBoolean("follow_system_theme", false).putBoolean("dark_theme", true)
            .putBoolean("use_dynamic_color", false).commit()
        assertEquals(EnumValue.CATPPUCCIN.darkPrimary, scheme().primary)
    }
}
