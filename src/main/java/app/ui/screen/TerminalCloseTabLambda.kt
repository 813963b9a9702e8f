/*
 * Composes the title and message of a terminal close-tab prompt inside a Column scope, resolving
 * both strings from the held Context on each composition.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.R

internal class TerminalCloseTabLambda(val context: Context) {
    @Composable
    operator fun invoke(scope: ColumnScope): Unit {
        // The bold titleLarge title sits above a bodyMedium message tinted onSurfaceVariant so the
        // message reads as secondary.
        Text(
            text = context.getString(R.string.terminal_close_tab_title),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            text = context.getString(R.string.terminal_close_tab_message),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
