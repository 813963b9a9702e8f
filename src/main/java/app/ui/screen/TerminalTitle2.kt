/*
 * A composable title that shows the terminal string resource in bold titleLarge type.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.R

/**
 * Terminal appearance screen title
 */
class TerminalTitle2(
    private val context: Context,
) : @Composable () -> Unit {
    @Composable
    override fun `invoke`() {
        // The text is resolved through the held Context on every recomposition and is not cached.
        Text(
            text = context.getString(R.string.terminal),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold
        )
    }
}
