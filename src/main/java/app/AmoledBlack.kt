package app

import androidx.compose.ui.graphics.Color

/** Pure black, which switches AMOLED pixels off. */
val AmoledBlack = Color(0xFF000000)
