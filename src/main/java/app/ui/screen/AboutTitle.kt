/*
 * Draws the about heading as semi-bold text in the theme's medium title style.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.R

internal data class AboutTitle(
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        // The string is looked up through the held Context on each composition, so it comes from
        // that context's resources, not from the composition's LocalContext.
        Text(
            text = context.getString(R.string.about_telvolin),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
