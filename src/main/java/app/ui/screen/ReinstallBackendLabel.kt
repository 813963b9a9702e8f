package app.ui.screen

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.R

class ReinstallBackendLabel(private val context: Context, private val enabled: Boolean) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val changed2 = changed
        // When nothing changed and the composer may skip, the previous label stays.
        if ((changed2 and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                text = this.context.getString(R.string.reinstall_backend),
                color = if (this.enabled) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurface.copy(0.38f),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium)
        }
    }
}
