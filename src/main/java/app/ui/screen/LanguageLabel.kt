/*
 * Shows the localized language string as a semibold medium title.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.R

@Composable
fun LanguageLabel(context: Context) {
    Text(
        text = context.getString(R.string.language),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.SemiBold
    )
}
