/*
 * Draws the localized reinstall-backend label in semibold titleMedium, colored onSurface when
 * enabled and onSurface at reduced alpha otherwise.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.R

class ReinstallBackendLabel(private val context: Context, private val enabled: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // An alpha of 0.38 is the Material opacity for disabled content, so the label dims along
        // with a disabled control.
        Text(
            text = this.context.getString(R.string.reinstall_backend),
            color = if (this.enabled) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurface.copy(0.38f),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium)
    }
}
