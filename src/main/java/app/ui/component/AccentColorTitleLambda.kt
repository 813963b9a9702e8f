/*
 * Supplies a fixed composable slot that draws the accent color heading as semi-bold text in the
 * theme's medium title style, read from string resources.
 */
package app.ui.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.R

/**
 * A singleton, so every caller gets the same lambda instance.
 */
object AccentColorTitleLambda {
    // Title shown above the accent color picker
    val content: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.accent_color),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
