/*
 * Renders the auto_boot_priority string resource as a bold titleLarge heading, wrapped as an
 * object usable wherever a @Composable () -> Unit is expected.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.R

class AutoBootPriorityTitle(
    private val context: Context
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        val string = context.getString(R.string.auto_boot_priority)
        Text(
            text = string,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}
