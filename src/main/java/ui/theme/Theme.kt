/*
 * Builds the app's Material 3 color scheme from a theme palette, the dark flag, dynamic color and
 * an AMOLED flag, then styles the system bars and provides the scheme to content through
 * MaterialTheme. TelvolinTheme picks one of five cases in a fixed order: dynamic AMOLED dark,
 * plain dynamic, AMOLED dark from the palette, palette dark via createDarkColorScheme, and palette
 * light built inline. Most derived roles are per-channel linear blends of an accent with a fixed
 * base, and the two weights add to one. SystemBarStyle runs as a SideEffect after composition and
 * writes to the hosting Activity's window.
 */
package ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import app.AmoledBlack

/**
 * Chooses and caches a color scheme, applies system bar styling, then wraps content in
 * MaterialTheme. The amoled flag only matters together with darkTheme: both branches that read it
 * also require darkTheme, so in light mode it is ignored.
 */
@Composable
fun TelvolinTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    amoled: Boolean = false,
    theme: EnumValue = EnumValue.CATPPUCCIN,
    content: @Composable () -> Unit
) {
    // Read during composition so the dynamic schemes can get system colors from a Context; it is
    // also one of the remember keys below.
    val context = LocalContext.current

    // The scheme is rebuilt only when one of these five keys changes, so the many blends below do
    // not rerun on every recomposition; a different Context also forces a rebuild.
    val colorScheme = remember(darkTheme, dynamicColor, amoled, theme, context) {
        // The first matching branch wins, so the dynamic AMOLED case must come before the plain
        // dynamic case or it could never be reached. With dynamicColor on but below Android 12,
        // both dynamic branches are skipped and the palette from theme is used instead.
        when {
            // dynamicDarkColorScheme and dynamicLightColorScheme need Android 12 (API 31,
            // VERSION_CODES.S) or later, so every dynamic branch carries this SDK check.
            amoled && darkTheme && dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                // Starts from the system dark scheme, so primary, secondary, tertiary and their
                // on-colors stay exactly as the system provides them; only the copied roles
                // change.
                val dynamicScheme = dynamicDarkColorScheme(context)
                // The two weights sum to 1, so each container channel is a weighted average of 70%
                // AmoledBlack and 30% dynamic container; a container red of 0.5 gives
                // AmoledBlack.red * 0.7 + 0.15.
                val blendFactor = 0.70f
                val surfaceContainerFactor = 0.3f

                // Containers are pulled toward the AMOLED black, surfaces become pure AMOLED black
                dynamicScheme.copy(
                    primaryContainer = Color(
                        red = AmoledBlack.red * blendFactor + dynamicScheme.primaryContainer.red * surfaceContainerFactor,
                        green = AmoledBlack.green * blendFactor + dynamicScheme.primaryContainer.green * surfaceContainerFactor,
                        blue = AmoledBlack.blue * blendFactor + dynamicScheme.primaryContainer.blue * surfaceContainerFactor,
                        alpha = 1f
                    ),
                    secondaryContainer = Color(
                        red = AmoledBlack.red * blendFactor + dynamicScheme.secondaryContainer.red * surfaceContainerFactor,
                        green = AmoledBlack.green * blendFactor + dynamicScheme.secondaryContainer.green * surfaceContainerFactor,
                        blue = AmoledBlack.blue * blendFactor + dynamicScheme.secondaryContainer.blue * surfaceContainerFactor,
                        alpha = 1f
                    ),
                    tertiaryContainer = Color(
                        red = AmoledBlack.red * blendFactor + dynamicScheme.tertiaryContainer.red * surfaceContainerFactor,
                        green = AmoledBlack.green * blendFactor + dynamicScheme.tertiaryContainer.green * surfaceContainerFactor,
                        blue = AmoledBlack.blue * blendFactor + dynamicScheme.tertiaryContainer.blue * surfaceContainerFactor,
                        alpha = 1f
                    ),
                    background = AmoledBlack,
                    surface = AmoledBlack,
                    surfaceVariant = AmoledBlack,
                    surfaceContainerHigh = AmoledBlack,
                    surfaceContainerHighest = AmoledBlack,
                    surfaceContainerLow = AmoledBlack,
                    surfaceContainerLowest = AmoledBlack,
                    surfaceDim = AmoledBlack
                )
            }
            // Reached with dynamic color on Android 12 or later whenever the AMOLED dark case did
            // not match, which includes amoled combined with a light theme.
            dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                // darkTheme picks which system scheme is used; amoled has no effect in this
                // branch.
                if (darkTheme) dynamicDarkColorScheme(context)
                else dynamicLightColorScheme(context)
            }
            // Reached only when dynamic color is off or unsupported. Starts from the palette dark
            // scheme and overrides only the listed roles; the rest, such as onPrimary, outline and
            // surfaceContainer, keep their tinted values from createDarkColorScheme.
            darkTheme && amoled -> {
                val baseDark = createDarkColorScheme(theme)
                val primaryColor = theme.darkPrimary
                // primaryContainer and outlineVariant become the primary color at 20% and 25%
                // alpha, so they show whatever is drawn beneath them. onPrimaryContainer is 85%
                // white plus 15% primary: a primary red of 0.6 gives 0.85 + 0.09 = 0.94.
                baseDark.copy(
                    primaryContainer = primaryColor.copy(alpha = 0.2f),
                    onPrimaryContainer = Color(
                        red = Color.White.red * 0.85f + primaryColor.red * (1f - 0.85f),
                        green = Color.White.green * 0.85f + primaryColor.green * (1f - 0.85f),
                        blue = Color.White.blue * 0.85f + primaryColor.blue * (1f - 0.85f),
                        alpha = 1f
                    ),
                    background = AmoledBlack,
                    surface = AmoledBlack,
                    surfaceVariant = AmoledBlack,
                    outlineVariant = primaryColor.copy(alpha = 0.25f),
                    surfaceContainerHigh = AmoledBlack,
                    surfaceContainerHighest = AmoledBlack,
                    surfaceContainerLow = AmoledBlack,
                    surfaceContainerLowest = AmoledBlack,
                    surfaceDim = AmoledBlack
                )
            }
            // Non-AMOLED dark mode without dynamic color uses the palette scheme unchanged.
            darkTheme -> {
                createDarkColorScheme(theme)
            }
            else -> {
                // Light mode builds the whole scheme inline from the light palette colors;
                // darkPrimary is used only as inversePrimary, mirroring createDarkColorScheme,
                // which uses lightPrimary there.
                val primary = theme.lightPrimary
                val secondary = theme.lightSecondary
                val tertiary = theme.lightTertiary

                // Base for background, surface and surfaceContainerLowest; those roles keep 94 to
                // 96% of it and take the rest from primary.
                val lightBackgroundTint = Color(0xFFFFFBFF)
                // Mixed 85% with 15% primary to form surfaceVariant.
                val lightSurfaceVariantBase = Color(0xFFE4E1E6)

                // Accent containers are 55% white plus 45% accent, and on-container colors are 45%
                // accent over black, so one accent yields a pale fill and a dark text color. For a
                // primary red of 0.8: container red = 0.55 + 0.36 = 0.91, onPrimaryContainer red =
                // 0.36. The primary share of the surface container tiers rises from Lowest 4%
                // through Low 8%, default 10% and High 12% to Highest 14%, each over its own base.
                // Every weight pair sums to 1, so channels stay between 0 and 1.
                lightColorScheme(
                    primary = primary,
                    onPrimary = Color.White,
                    primaryContainer = Color(
                        red = Color.White.red * 0.55f + primary.red * 0.45f,
                        green = Color.White.green * 0.55f + primary.green * 0.45f,
                        blue = Color.White.blue * 0.55f + primary.blue * 0.45f,
                        alpha = 1f
                    ),
                    onPrimaryContainer = Color(
                        red = Color.Black.red * 0.55f + primary.red * 0.45f,
                        green = Color.Black.green * 0.55f + primary.green * 0.45f,
                        blue = Color.Black.blue * 0.55f + primary.blue * 0.45f,
                        alpha = 1f
                    ),
                    inversePrimary = theme.darkPrimary,
                    secondary = secondary,
                    onSecondary = Color.White,
                    secondaryContainer = Color(
                        red = Color.White.red * 0.55f + secondary.red * 0.45f,
                        green = Color.White.green * 0.55f + secondary.green * 0.45f,
                        blue = Color.White.blue * 0.55f + secondary.blue * 0.45f,
                        alpha = 1f
                    ),
                    onSecondaryContainer = Color(
                        red = Color.Black.red * 0.55f + secondary.red * 0.45f,
                        green = Color.Black.green * 0.55f + secondary.green * 0.45f,
                        blue = Color.Black.blue * 0.55f + secondary.blue * 0.45f,
                        alpha = 1f
                    ),
                    tertiary = tertiary,
                    onTertiary = Color.White,
                    tertiaryContainer = Color(
                        red = Color.White.red * 0.55f + tertiary.red * 0.45f,
                        green = Color.White.green * 0.55f + tertiary.green * 0.45f,
                        blue = Color.White.blue * 0.55f + tertiary.blue * 0.45f,
                        alpha = 1f
                    ),
                    onTertiaryContainer = Color(
                        red = Color.Black.red * 0.55f + tertiary.red * 0.45f,
                        green = Color.Black.green * 0.55f + tertiary.green * 0.45f,
                        blue = Color.Black.blue * 0.55f + tertiary.blue * 0.45f,
                        alpha = 1f
                    ),
                    background = Color(
                        red = primary.red * 0.06f + lightBackgroundTint.red * 0.94f,
                        green = primary.green * 0.06f + lightBackgroundTint.green * 0.94f,
                        blue = primary.blue * 0.06f + lightBackgroundTint.blue * 0.94f,
                        alpha = 1f
                    ),
                    onBackground = Color(0xFF1B1B1F),
                    surface = Color(
                        red = primary.red * 0.06f + lightBackgroundTint.red * 0.94f,
                        green = primary.green * 0.06f + lightBackgroundTint.green * 0.94f,
                        blue = primary.blue * 0.06f + lightBackgroundTint.blue * 0.94f,
                        alpha = 1f
                    ),
                    onSurface = Color(0xFF1B1B1F),
                    surfaceVariant = Color(
                        red = primary.red * 0.15f + lightSurfaceVariantBase.red * 0.85f,
                        green = primary.green * 0.15f + lightSurfaceVariantBase.green * 0.85f,
                        blue = primary.blue * 0.15f + lightSurfaceVariantBase.blue * 0.85f,
                        alpha = 1f
                    ),
                    onSurfaceVariant = Color(0xFF46464A),
                    inverseSurface = Color(0xFF303034),
                    inverseOnSurface = Color(0xFFF2F0F4),
                    outline = Color(
                        red = primary.red * 0.22f + Color(0xFF767680).red * 0.78f,
                        green = primary.green * 0.22f + Color(0xFF767680).green * 0.78f,
                        blue = primary.blue * 0.22f + Color(0xFF767680).blue * 0.78f,
                        alpha = 1f
                    ),
                    outlineVariant = Color(
                        red = primary.red * 0.18f + Color(0xFFC6C6CA).red * 0.82f,
                        green = primary.green * 0.18f + Color(0xFFC6C6CA).green * 0.82f,
                        blue = primary.blue * 0.18f + Color(0xFFC6C6CA).blue * 0.82f,
                        alpha = 1f
                    ),
                    surfaceContainer = Color(
                        red = primary.red * 0.1f + Color(0xFFF0EDF1).red * 0.9f,
                        green = primary.green * 0.1f + Color(0xFFF0EDF1).green * 0.9f,
                        blue = primary.blue * 0.1f + Color(0xFFF0EDF1).blue * 0.9f,
                        alpha = 1f
                    ),
                    surfaceContainerHigh = Color(
                        red = primary.red * 0.12f + Color(0xFFEAE7EB).red * 0.88f,
                        green = primary.green * 0.12f + Color(0xFFEAE7EB).green * 0.88f,
                        blue = primary.blue * 0.12f + Color(0xFFEAE7EB).blue * 0.88f,
                        alpha = 1f
                    ),
                    surfaceContainerHighest = Color(
                        red = primary.red * 0.14f + Color(0xFFE4E1E6).red * 0.86f,
                        green = primary.green * 0.14f + Color(0xFFE4E1E6).green * 0.86f,
                        blue = primary.blue * 0.14f + Color(0xFFE4E1E6).blue * 0.86f,
                        alpha = 1f
                    ),
                    surfaceContainerLow = Color(
                        red = primary.red * 0.08f + Color(0xFFF6F3F7).red * 0.92f,
                        green = primary.green * 0.08f + Color(0xFFF6F3F7).green * 0.92f,
                        blue = primary.blue * 0.08f + Color(0xFFF6F3F7).blue * 0.92f,
                        alpha = 1f
                    ),
                    surfaceContainerLowest = Color(
                        red = primary.red * 0.04f + lightBackgroundTint.red * 0.96f,
                        green = primary.green * 0.04f + lightBackgroundTint.green * 0.96f,
                        blue = primary.blue * 0.04f + lightBackgroundTint.blue * 0.96f,
                        alpha = 1f
                    ),
                )
            }
        }
    }

    // Runs on every recomposition of TelvolinTheme. Bar icon appearance follows darkTheme alone,
    // not the chosen scheme, so AMOLED and dynamic dark schemes get the same icons as the plain
    // dark one.
    SystemBarStyle(darkTheme)

    // Content reads the chosen scheme through MaterialTheme.colorScheme; typography comes from
    // AppTypography.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = AppTypography.typography,
        content = content
    )
}

/**
 * Gives the status and navigation bars the given colors, transparent by default, and chooses light
 * or dark bar icons from darkTheme.
 */
@Composable
fun SystemBarStyle(
    darkTheme: Boolean,
    statusBarColor: Color = Color.Transparent,
    navigationBarColor: Color = Color.Transparent
) {
    val context = LocalContext.current
    // If the current context is not an Activity, activity is null and the system bars are left
    // unchanged without any error.
    val activity = context as? Activity

    // SideEffect runs after each successful composition, so the window is changed only once
    // composition has been committed, and the latest colors and darkTheme are written each time.
    SideEffect {
        activity?.let {
            val window = it.window
            // toArgb converts the Compose Color to the packed int that the Window setters take.
            window.statusBarColor = statusBarColor.toArgb()
            window.navigationBarColor = navigationBarColor.toArgb()
            // The controller is looked up for the window's decor view on each run rather than
            // cached.
            WindowCompat.getInsetsController(window, window.decorView).apply {
                // True requests dark icons suited to light bars, so a light theme (darkTheme
                // false) gets dark icons and a dark theme gets light ones.
                isAppearanceLightStatusBars = !darkTheme
                isAppearanceLightNavigationBars = !darkTheme
            }
        }
    }
}

/**
 * Builds the palette-based dark scheme used directly in dark mode and as the base of the
 * non-dynamic AMOLED scheme. Every role is a palette color, a fixed constant, or a per-channel
 * blend of an accent with black, white or a fixed base.
 */
fun createDarkColorScheme(theme: EnumValue): ColorScheme {
    // with(theme) lets darkPrimary, darkSecondary, darkTertiary and lightPrimary resolve to the
    // theme's own properties.
    return with(theme) {
        // Mixed 85% with 15% darkPrimary for both background and surface, so those two roles are
        // always equal.
        val darkBackgroundTint = Color(0xFF121212)
        // Because this base is black, each onPrimary, onSecondary and onTertiary reduces to 8% of
        // its accent: a darkPrimary red of 0.75 gives an onPrimary red of 0.06.
        val onAccentBase = Color(0xFF000000)

        // Containers keep 60% of the accent over black, and on-container colors are 75% white plus
        // 25% accent; an accent red of 0.75 gives 0.45 and 0.9375. The primary share of the tinted
        // surfaces rises from surfaceContainerLowest 15% through Low 18%, default 20% and High 22%
        // to Highest 25%, each over its own base. The outline takes 35% and outlineVariant 30%.
        darkColorScheme(
            primary = darkPrimary,
            onPrimary = Color(
                red = darkPrimary.red * 0.08f + onAccentBase.red * 0.92f,
                green = darkPrimary.green * 0.08f + onAccentBase.green * 0.92f,
                blue = darkPrimary.blue * 0.08f + onAccentBase.blue * 0.92f,
                alpha = 1f
            ),
            primaryContainer = Color(
                red = Color.Black.red * 0.4f + darkPrimary.red * 0.6f,
                green = Color.Black.green * 0.4f + darkPrimary.green * 0.6f,
                blue = Color.Black.blue * 0.4f + darkPrimary.blue * 0.6f,
                alpha = 1f
            ),
            onPrimaryContainer = Color(
                red = Color.White.red * 0.75f + darkPrimary.red * 0.25f,
                green = Color.White.green * 0.75f + darkPrimary.green * 0.25f,
                blue = Color.White.blue * 0.75f + darkPrimary.blue * 0.25f,
                alpha = 1f
            ),
            inversePrimary = lightPrimary,
            secondary = darkSecondary,
            onSecondary = Color(
                red = darkSecondary.red * 0.08f + onAccentBase.red * 0.92f,
                green = darkSecondary.green * 0.08f + onAccentBase.green * 0.92f,
                blue = darkSecondary.blue * 0.08f + onAccentBase.blue * 0.92f,
                alpha = 1f
            ),
            secondaryContainer = Color(
                red = Color.Black.red * 0.4f + darkSecondary.red * 0.6f,
                green = Color.Black.green * 0.4f + darkSecondary.green * 0.6f,
                blue = Color.Black.blue * 0.4f + darkSecondary.blue * 0.6f,
                alpha = 1f
            ),
            onSecondaryContainer = Color(
                red = Color.White.red * 0.75f + darkSecondary.red * 0.25f,
                green = Color.White.green * 0.75f + darkSecondary.green * 0.25f,
                blue = Color.White.blue * 0.75f + darkSecondary.blue * 0.25f,
                alpha = 1f
            ),
            tertiary = darkTertiary,
            onTertiary = Color(
                red = darkTertiary.red * 0.08f + onAccentBase.red * 0.92f,
                green = darkTertiary.green * 0.08f + onAccentBase.green * 0.92f,
                blue = darkTertiary.blue * 0.08f + onAccentBase.blue * 0.92f,
                alpha = 1f
            ),
            tertiaryContainer = Color(
                red = Color.Black.red * 0.4f + darkTertiary.red * 0.6f,
                green = Color.Black.green * 0.4f + darkTertiary.green * 0.6f,
                blue = Color.Black.blue * 0.4f + darkTertiary.blue * 0.6f,
                alpha = 1f
            ),
            onTertiaryContainer = Color(
                red = Color.White.red * 0.75f + darkTertiary.red * 0.25f,
                green = Color.White.green * 0.75f + darkTertiary.green * 0.25f,
                blue = Color.White.blue * 0.75f + darkTertiary.blue * 0.25f,
                alpha = 1f
            ),
            background = Color(
                red = darkPrimary.red * 0.15f + darkBackgroundTint.red * 0.85f,
                green = darkPrimary.green * 0.15f + darkBackgroundTint.green * 0.85f,
                blue = darkPrimary.blue * 0.15f + darkBackgroundTint.blue * 0.85f,
                alpha = 1f
            ),
            onBackground = Color(0xFFE2E2E6),
            surface = Color(
                red = darkPrimary.red * 0.15f + darkBackgroundTint.red * 0.85f,
                green = darkPrimary.green * 0.15f + darkBackgroundTint.green * 0.85f,
                blue = darkPrimary.blue * 0.15f + darkBackgroundTint.blue * 0.85f,
                alpha = 1f
            ),
            onSurface = Color(0xFFE2E2E6),
            surfaceVariant = Color(
                red = darkPrimary.red * 0.25f + Color(0xFF2B2B2F).red * 0.75f,
                green = darkPrimary.green * 0.25f + Color(0xFF2B2B2F).green * 0.75f,
                blue = darkPrimary.blue * 0.25f + Color(0xFF2B2B2F).blue * 0.75f,
                alpha = 1f
            ),
            onSurfaceVariant = Color(0xFFC6C6CA),
            inverseSurface = Color(0xFFE2E2E6),
            inverseOnSurface = Color(0xFF303034),
            outline = Color(
                red = darkPrimary.red * 0.35f + Color(0xFF8E8E93).red * 0.65f,
                green = darkPrimary.green * 0.35f + Color(0xFF8E8E93).green * 0.65f,
                blue = darkPrimary.blue * 0.35f + Color(0xFF8E8E93).blue * 0.65f,
                alpha = 1f
            ),
            outlineVariant = Color(
                red = darkPrimary.red * 0.3f + Color(0xFF46464A).red * 0.7f,
                green = darkPrimary.green * 0.3f + Color(0xFF46464A).green * 0.7f,
                blue = darkPrimary.blue * 0.3f + Color(0xFF46464A).blue * 0.7f,
                alpha = 1f
            ),
            surfaceContainer = Color(
                red = darkPrimary.red * 0.2f + Color(0xFF1E1E22).red * 0.8f,
                green = darkPrimary.green * 0.2f + Color(0xFF1E1E22).green * 0.8f,
                blue = darkPrimary.blue * 0.2f + Color(0xFF1E1E22).blue * 0.8f,
                alpha = 1f
            ),
            surfaceContainerHigh = Color(
                red = darkPrimary.red * 0.22f + Color(0xFF282830).red * 0.78f,
                green = darkPrimary.green * 0.22f + Color(0xFF282830).green * 0.78f,
                blue = darkPrimary.blue * 0.22f + Color(0xFF282830).blue * 0.78f,
                alpha = 1f
            ),
            surfaceContainerHighest = Color(
                red = darkPrimary.red * 0.25f + Color(0xFF333338).red * 0.75f,
                green = darkPrimary.green * 0.25f + Color(0xFF333338).green * 0.75f,
                blue = darkPrimary.blue * 0.25f + Color(0xFF333338).blue * 0.75f,
                alpha = 1f
            ),
            surfaceContainerLow = Color(
                red = darkPrimary.red * 0.18f + Color(0xFF1A1A1E).red * 0.82f,
                green = darkPrimary.green * 0.18f + Color(0xFF1A1A1E).green * 0.82f,
                blue = darkPrimary.blue * 0.18f + Color(0xFF1A1A1E).blue * 0.82f,
                alpha = 1f
            ),
            surfaceContainerLowest = Color(
                red = darkPrimary.red * 0.15f + Color(0xFF0F0F13).red * 0.85f,
                green = darkPrimary.green * 0.15f + Color(0xFF0F0F13).green * 0.85f,
                blue = darkPrimary.blue * 0.15f + Color(0xFF0F0F13).blue * 0.85f,
                alpha = 1f
            ),
        )
    }
}
