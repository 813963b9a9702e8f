/*
 * Draws the installation setup summary heading in bold with the theme's titleLarge style, so it
 * follows the app's typography.
 */
package app.ui.screen

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.R

@Composable
fun InstallationSummaryTitle() {
    // stringResource reads the current configuration, so the title follows locale changes on
    // recomposition.
    Text(
        stringResource(R.string.installation_setup_summary),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleLarge
    )
}
