/*
 * Shows the localized auto-boot priority string as a semibold, medium-sized title, reading the
 * text from the held context each time it composes.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.R

class AutoBootPriorityTitle2(
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        Text(
            text = context.getString(R.string.auto_boot_priority),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
