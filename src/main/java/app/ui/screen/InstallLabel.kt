/*
 * Composable lambda object that draws the install label in bold with the labelLarge style, reading
 * the text from the context's resources on each composition.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.R

class InstallLabel(private val context: Context) : @Composable() (() -> Unit) {
    @Composable
    override operator fun invoke() {
        Text(
            text = context.getString(R.string.install),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
