/*
 * Draws a 20 dp terminal icon in the theme's primary color. Its accessibility label is the
 * view-logs string resolved from the held Context. As a composable function object, it can fill an
 * icon slot directly.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

internal class ViewLogsIcon(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(Icons.Default.Terminal, 
            contentDescription = context.getString(R.string.view_logs), 
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}
