/*
 * Draws the body of a running container's card: a header row with a distro icon, the name and a
 * start/stop button, then a divider, detail lines and a box of resource stats. The name and the
 * button come from containerInfo. Pretty name, uptime, IP address and usage come from the nullable
 * containerStatus. When the status is null, the detail lines show blank values and the stats box
 * is hidden. onClick is bound only to the button's surface, not to the whole card.
 */
package app.ui.component

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R
import app.telvolin.AnimationSpecs
import app.telvolin.ContainerInfo
import app.telvolin.OsInfo
import app.telvolin.distroIconPainter

@Composable
fun RunningContainerCardContent(
    containerStatus: OsInfo?,
    context: Context,
    containerInfo: ContainerInfo,
    onClick: () -> Unit
) {
    // Lines appearing or disappearing, such as the pretty name or the stats box, change the
    // column's height. animateContentSize turns that change into a slow tween instead of a jump.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(animationSpec = AnimationSpecs.slowTween())
            .padding(Dimens.contentPadding),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimens.minTouchSize),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween,
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            // Prefers the OS pretty name when choosing the icon and falls back to the container
            // name. The visible title below always uses containerInfo.name.
            val displayName = containerStatus?.prettyName ?: containerInfo.name
            Icon(
                painter = distroIconPainter(displayName),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            // A fixed 12 dp gap. The title takes weight 1f, so it absorbs the remaining width and
            // pushes the button to the end of the row.
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = containerInfo.name,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold
            )
            val state = remember(containerInfo.name) {
                derivedStateOf { containerInfo.name }
            }
            // The whole surface is the click target. It is clipped to the same 12 dp shape so its
            // ripple stays inside the rounded corners, and its height is fixed at 30 dp.
            Surface(
                onClick = onClick,
                shape = RoundedCornerShape(12.dp),
                // StartStopButtonContent colours its own label (error or primary), so it sits on a light surface.
                color = MaterialTheme.colorScheme.surfaceContainerHighest,
                contentColor = MaterialTheme.colorScheme.onPrimary,
                tonalElevation = 0.dp,
                modifier = Modifier.height(30.dp).clip(RoundedCornerShape(12.dp))
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        // As wide as the label: StartStopButtonContent fills what it is given.
                        .width(IntrinsicSize.Max)
                        .padding(horizontal = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    StartStopButtonContent(containerInfo, context)
                }
            }
        }
        HorizontalDivider(
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f)
        )
        // This line is shown only when a status is present and supplies a pretty name.
        val line1 = containerStatus?.prettyName
        if (line1 != null) {
            Text(
                text = line1,
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Both label strings take a name and a value. A missing uptime or IP address is passed as
        // an empty string, so the label still appears with a blank value.
        Text(
            text = context.getString(R.string.uptime_label, context.getString(R.string.uptime), containerStatus?.uptime ?: ""),
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = context.getString(R.string.ip_address_label, context.getString(R.string.ip_address), containerStatus?.ipAddress ?: ""),
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
            style = MaterialTheme.typography.bodySmall
        )

        // Resource stats
        val ramUsageMb = containerStatus?.ramUsageMb
        // Absent CPU becomes -1.0, so a single ">= 0" test covers both null and present values. A
        // negative reported value is treated the same as absent.
        val cpuUsage = containerStatus?.cpuUsage ?: -1.0
        // The box shows if either metric exists. For example, RAM 512 with CPU null gives cpuUsage
        // -1.0, so isRunning is true and the box shows only "512 MB".
        val isRunning = containerStatus?.ramUsageMb != null || cpuUsage >= 0

        if (isRunning) {
            Surface(
                shape = RoundedCornerShape(10.dp),
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                border = androidx.compose.foundation.BorderStroke(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.2f)
                ),
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier.padding(12.dp),
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp)
                ) {
                    if (ramUsageMb != null) {
                        Text(
                            text = "$ramUsageMb MB",
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // The format gives one decimal place, so 12.345 becomes "12.3%". String.format
                    // uses the default locale, so the decimal separator can be a comma.
                    if (cpuUsage >= 0.0) {
                        Text(
                            text = String.format("%.1f%%", cpuUsage),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
    }
}
