/*
 * Shows the container's hostname as an identity token with a computer icon, a localized label
 * resolved through the supplied Context, and the theme's secondary color.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.telvolin.OsInfo
import com.telvolin.app.R

class HostnameRow(
    private val context: Context,
    private val container: OsInfo,
    ) {
    @Composable
    operator fun invoke() {
        // A null hostname is shown as "localhost", so the row never renders an empty value.
        IdentityToken(
            label    = context.getString(R.string.hostname),
            value    = container.hostname ?: "localhost",
            icon     = rememberVectorPainter(Icons.Default.Computer),
            color = MaterialTheme.colorScheme.secondary
        )
    }
}
