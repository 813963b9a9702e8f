/*
 * Shows the container's uptime as an identity token with a timer icon, in the theme's tertiary
 * color.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.telvolin.OsInfo
import com.telvolin.app.R

internal data class UptimeItem(
    private val context: Context,
    private val container: OsInfo
) {
    @Composable
    operator fun invoke() {
        IdentityToken(
            label = context.getString(R.string.uptime),
            value = container.uptime ?: "0s",
            icon = rememberVectorPainter(Icons.Default.Timer),
            color = MaterialTheme.colorScheme.tertiary
        )
    }
}
