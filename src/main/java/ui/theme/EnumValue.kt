package ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The accent palettes the theme can be built from. Each has primary, secondary and tertiary
 * accents for the dark and the light scheme. The setting stores the entry's name.
 */
enum class EnumValue(
    val label: String,
    val darkPrimary: Color,
    val darkSecondary: Color,
    val darkTertiary: Color,
    val lightPrimary: Color,
    val lightSecondary: Color,
    val lightTertiary: Color,
) {
    // Mocha accents for dark, Latte accents for light.
    CATPPUCCIN("Catppuccin", Color(0xFFCBA6F7), Color(0xFFF5C2E7), Color(0xFF94E2D5), Color(0xFF8839EF), Color(0xFFEA76CB), Color(0xFF179299)),
    DRACULA("Dracula", Color(0xFFBD93F9), Color(0xFFFF79C6), Color(0xFF8BE9FD), Color(0xFF644AC9), Color(0xFFA3144D), Color(0xFF036A96)),
    NORD("Nord", Color(0xFF88C0D0), Color(0xFF81A1C1), Color(0xFFA3BE8C), Color(0xFF5E81AC), Color(0xFF4C566A), Color(0xFF4F7A3A)),
    GRUVBOX("Gruvbox", Color(0xFFFABD2F), Color(0xFFFE8019), Color(0xFF8EC07C), Color(0xFFB57614), Color(0xFFAF3A03), Color(0xFF427B58)),
    ROSE_PINE("Rosé Pine", Color(0xFFC4A7E7), Color(0xFFEBBCBA), Color(0xFF9CCFD8), Color(0xFF907AA9), Color(0xFFD7827E), Color(0xFF286983)),
}
