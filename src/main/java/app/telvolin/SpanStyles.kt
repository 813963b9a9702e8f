/*
 * Maps ANSI SGR color codes to Compose colors and builds SpanStyle values from decoded text
 * attributes.
 */
package app.telvolin

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

object SpanStyles {
    /**
     * Keys are the standard foreground codes 30–37 and the bright codes 90–97.
     */
    val foregroundColors = mapOf(
        30 to Color(0xFF000000),
        31 to Color(0xFFCD3131),
        32 to Color(0xFF0DBC79),
        33 to Color(0xFFE5E510),
        34 to Color(0xFF2472C8),
        35 to Color(0xFFBC3FBC),
        36 to Color(0xFF11A8CD),
        37 to Color(0xFFE5E5E5),
        90 to Color(0xFF767676),
        91 to Color(0xFFFF6B6B),
        92 to Color(0xFF51CF66),
        93 to Color(0xFFFFD93D),
        94 to Color(0xFF74C0FC),
        95 to Color(0xFFFF8CC8),
        96 to Color(0xFF66D9EF),
        97 to Color(0xFFFFFFFF),
    )

    /**
     * Background codes are the foreground codes plus 10, so 31 becomes 41 and 91 becomes 101, with
     * the same colors.
     */
    val backgroundColors = foregroundColors.mapKeys { it.key + 10 }

    /**
     * Faint keeps the hue at 0.6 alpha. A null background becomes Color.Unspecified, so no
     * background is drawn.
     */
    fun spanStyle(
        color: Color,
        background: Color?,
        bold: Boolean,
        faint: Boolean,
        italic: Boolean,
        underline: Boolean
    ): SpanStyle = SpanStyle(
        color = if (faint) color.copy(alpha = 0.6f) else color,
        background = background ?: Color.Unspecified,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        fontStyle = if (italic) FontStyle.Italic else FontStyle.Normal,
        textDecoration = if (underline) TextDecoration.Underline else null,
    )
}
