/*
 * Shows a single-line bold heading in titleSmall style, built from a formatted string resource
 * with the override name inserted.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.R

/*
 * Composable lambda subclass that reads a string resource.
 */
private class EditOverrideTitleLambda(
    private val context:      Context,
    private val overrideName: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The name fills the resource's format argument, and the captured Context resolves the
        // string on each invocation.
        val title = context.getString(R.string.edit_override_title, overrideName)
        // maxLines = 1 keeps a long override name on one line.
        Text(
            text  = title,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
        )
    }
}
