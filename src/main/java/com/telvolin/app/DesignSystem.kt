package com.telvolin.app

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The design system's view of the current MaterialTheme. */
object DsTheme {
    val colorScheme: ColorScheme
        @Composable get() = MaterialTheme.colorScheme
}
