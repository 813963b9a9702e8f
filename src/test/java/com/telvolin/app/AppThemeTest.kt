package com.telvolin.app

import android.content.Context
import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import ui.theme.EnumValue

@RunWith(RobolectricTestRunner::class)
class AppThemeTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val prefs = activity.getSharedPreferences("telvolin_prefs", Context.MODE_PRIVATE)
    private var scheme: ColorScheme? = null

    private fun themed(): ColorScheme {
        shadowOf(Looper.getMainLooper()).idle()
        return scheme!!
    }

    @Test
    fun themeFollowsTheAppearancePrefs() {
        prefs.edit().putBoolean("follow_system_theme", false).putBoolean("dark_theme", true)
            .putBoolean("amoled_mode", true).putBoolean("use_dynamic_color", false)
            .putString("theme_palette", EnumValue.DRACULA.name).commit()
        activity.setContent { AppTheme { scheme = MaterialTheme.colorScheme } }
        assertEquals(EnumValue.DRACULA.darkPrimary, themed().primary)
        assertEquals(AmoledBlack, themed().background)

        // A change of the prefs reaches the running theme.
        prefs.edit().putBoolean("amoled_mode", false).commit()
        assertEquals(EnumValue.DRACULA.darkPrimary, themed().primary)
        assertNotEquals(AmoledBlack, themed().background)

        prefs.edit().putBoolean("dark_theme", false).putString("theme_palette", EnumValue.NORD.name).commit()
        assertEquals(EnumValue.NORD.lightPrimary, themed().primary)

        prefs.edit().putBoolean("dark_theme", true).putBoolean("use_dynamic_color", true).commit()
        assertEquals(dynamicDarkColorScheme(activity).primary, themed().primary)
        assertNotEquals(EnumValue.NORD.darkPrimary, themed().primary)
    }

    @Test
    fun paletteDefaultsToCatppuccin() {
        prefs.edit().putBoolean("follow_system_theme", false).putBoolean("dark_theme", true)
            .putBoolean("use_dynamic_color", false).commit()
        activity.setContent { AppTheme { scheme = MaterialTheme.colorScheme } }
        assertEquals(EnumValue.CATPPUCCIN.darkPrimary, themed().primary)
    }
}
