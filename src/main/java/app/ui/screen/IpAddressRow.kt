/*
 * Shows the IP address from OsInfo as a labeled identity token with a network icon, tinted in the
 * theme's outline color.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lan
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.telvolin.app.R
import app.telvolin.OsInfo

@Composable
fun IpAddressRow(
    context: Context,
    info: OsInfo,
) {
    IdentityToken(
        label = context.getString(R.string.ip_address),
        value = info.ipAddress ?: "127.0.0.1",
        icon = rememberVectorPainter(Icons.Default.Lan),
        color = MaterialTheme.colorScheme.outline,
    )
}
