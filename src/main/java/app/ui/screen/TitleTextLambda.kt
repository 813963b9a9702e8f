/*
 * A composable slot that shows the localized configuration title in bold in the theme's titleLarge
 * style, with the string read from context on each composition.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.R

internal class TitleTextLambda(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = context.getString(R.string.configuration_title), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
    }
}
