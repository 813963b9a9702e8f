/*
 * Draws the body of the disk usage card: a header row with an icon, a bold title and a line of
 * usage text, followed by a full-width rounded progress bar. The usage text is built from
 * diskUsage when it is present, and a calculating message is shown in its place while it is null.
 * The bar takes its fraction from progressState. The caller supplies both values, and they reach
 * the screen separately: the text through diskUsage, the bar through the state.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.telvolin.DiskUsage
import com.telvolin.app.R

/** Content lambda of the sparse disk usage card: icon, title and usage text, then a progress bar. */
class DiskUsageCard(
    private val progressState: State<Float>,
    private val context: Context,
    private val diskUsage: DiskUsage?
) {
    /**
     * This must run inside composition, because it reads MaterialTheme and string resources
     * through context each time it recomposes.
     */
    @Composable
    operator fun invoke() {
        // The same 20 is used as the column padding and as the icon size, so changing it changes
        // both. Children of the outer column are spaced 12 dp apart: the header row, then the bar.
        Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The icon and the text block sit 10 dp apart and are centered vertically, so the 20
            // dp icon lines up with the middle of the two text lines.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                // The icon has a null content description, so it is treated as decorative, and it
                // is tinted with the theme's primary color.
                Icon(painterResource(R.drawable.ic_disk), null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
                Column {
                    Text(
                        context.getString(R.string.disk_usage),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // When diskUsage is present, both byte counts go through formatBytes into the
                    // used-of-total string. When it is null, the ?: falls back to the calculating
                    // string.
                    val usageText = diskUsage?.let {
                        context.getString(R.string.disk_usage_used_of_total, formatBytes(it.usedBytes), formatBytes(it.totalBytes))
                    } ?: context.getString(R.string.disk_usage_calculating)
                    // The second line uses onSurfaceVariant at 0.7 alpha, which makes it lighter
                    // than the title above it.
                    Text(
                        usageText,
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // Progress is passed as a lambda, so progressState.value is read by the indicator and
            // not in this function. The value is a fraction from 0 to 1; for example, 0.25 fills a
            // quarter of the bar.
            LinearProgressIndicator(
                progress = { progressState.value },
                modifier = Modifier.fillMaxWidth().height(8.dp),
                trackColor = MaterialTheme.colorScheme.surfaceVariant,
                strokeCap = StrokeCap.Round
            )
        }
    }
}
