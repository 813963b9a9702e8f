package com.telvolin.app

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** The design system's view of the current MaterialTheme. */
object DsTheme {
    val colorScheme: ColorScheme
        @Composable get() = MaterialTheme.colorScheme
}

object DsTypography {
    val BodySmall: TextStyle
        @Composable get() = MaterialTheme.typography.bodySmall
}

@Composable
fun DsText(text: String, style: TextStyle) {
    Text(text = text, style = style)
}

/** A text button, as used for dialog actions. */
@Composable
fun DsButton(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(text) }
}
