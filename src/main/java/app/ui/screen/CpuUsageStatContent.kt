/*
 * Renders a CPU usage token: a localized label and a formatted percentage, drawn with a speed icon
 * in the theme's primary color. Both strings are resolved from resources on each composition.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.telvolin.OsInfo
import com.telvolin.app.R

class CpuUsageStatContent(
    private val context: Context,
    private val stats: OsInfo
) {

    @Composable
    operator fun invoke() {
        val cpuUsageLabel = context.getString(R.string.cpu_usage_label)
        // A null cpuUsage shows the "---" placeholder; any other value is passed as the format
        // argument of the percent string resource.
        val cpuUsageValue = stats.cpuUsage?.let { context.getString(R.string.cpu_percent_label, it) } ?: "---"
        IdentityToken(
            label = cpuUsageLabel,
            value = cpuUsageValue,
            icon = rememberVectorPainter(Icons.Default.Speed),
            color = MaterialTheme.colorScheme.primary
        )
    }
}
