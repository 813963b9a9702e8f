/*
 * Composes the headline of the Terminal settings item: the terminal string from resources, in the
 * theme's titleMedium style with SemiBold weight. It takes the Composer and the change flags
 * directly, so the skip check, the trace start and the trace end around the Text call have to stay
 * in this order.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.R
import kotlin.jvm.internal.Lambda

/**
 * TerminalTitle — Composable lambda for the Terminal settings item headline.
 */
class TerminalTitle(
    private val context: Context
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // When the flags report no change and the composer allows skipping, the previous output is
        // kept and nothing below runs, not even the string lookup.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace events are recorded only while tracing is active. This start is paired with
            // the end at the bottom of the same branch.
            if (isTraceInProgress()) {
                traceEventStart(
                    -2054770059,
                    changed,
                    -1,
                    "com.telvolin.app.ui.screen.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:419)"
                )
            }
            val text = context.getString(R.string.terminal)
            val titleMedium: TextStyle =
                MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).titleMedium
            // Only the text, the SemiBold weight and titleMedium are given. Every other positional
            // argument is passed as zero, false or null.
            TextKt.Text__4IGK_g(
                text,
                null,
                0L,
                0L,
                null,
                FontWeight.SemiBold,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                titleMedium,
                composer,
                196608,
                0,
                65502
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
