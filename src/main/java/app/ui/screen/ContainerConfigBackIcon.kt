package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import com.telvolin.app.R

class ContainerConfigBackIcon(private val context: Context) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val changed2 = changed
        // Skips only when the caller reports no change and the composer may skip, keeping the
        // arrow from the last composition.
        if ((changed2 and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Auto-mirrored, so the arrow flips in right-to-left layouts.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = this.context.getString(R.string.back))
        }
    }
}
