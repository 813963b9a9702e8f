package ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.telvolin.app.R

object AppTypography {
    val typography = Typography()
}

/** The monospace font (res/font/jetbrains_mono) used for paths, code and console text. */
object ColorValue {
    val fontFamily = FontFamily(Font(R.font.jetbrains_mono))
}
