/*
 * Shows the continue bottom bar only when the user is authenticated or an error message exists;
 * otherwise nothing is drawn.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import app.ui.component.PrimaryActionBottomBar
import com.telvolin.app.R

@Composable
internal fun InstallButtonContent(
    errorMessage: String?,
    authenticated: Boolean,
    context: Context,
    onSettingsClick: () -> Unit
) {
    val showBottomBar = authenticated || errorMessage != null
    if (showBottomBar) {
        PrimaryActionBottomBar(
            label = context.getString(R.string.continue_button),
            icon = if (authenticated) Icons.Default.Check else Icons.AutoMirrored.Filled.ArrowForward,
            onClick = onSettingsClick
        )
    }
}
