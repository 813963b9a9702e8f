package app.ui.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/**
 * Draws the heading as a bold title in the theme's primary colour and titleSmall style. Callers
 * name it title or text.
 */
@Composable
fun SectionHeader(title: String = "", modifier: Modifier = Modifier, text: String = title) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleSmall,
    )
}
