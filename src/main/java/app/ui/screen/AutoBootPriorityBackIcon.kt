package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import com.telvolin.app.R

class AutoBootPriorityBackIcon(private val context: Context) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val changed2 = changed
        // Keeps the previous arrow when the caller reports no change and the composer may skip.
        // Otherwise it redraws with the localized description.
        if ((changed2 and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = this.context.getString(R.string.back))
        }
    }
}
