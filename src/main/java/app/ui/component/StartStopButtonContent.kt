/*
 * Renders the centered inside of a container start/stop button as a 20.dp icon, an 8.dp gap and
 * semibold label text, all switching on container.isRunning. A running container shows the stop
 * icon and stop string in the error color; otherwise it shows the play icon and start string in
 * primary. Labels are resolved through the passed Context.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R
import app.telvolin.ContainerInfo

@Composable
internal fun StartStopButtonContent(container: ContainerInfo, context: Context) {
    // fillMaxSize lets the row take all the space its parent gives, so the centering is relative
    // to the whole button.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so only the Text beside it names the action.
        Icon(
            imageVector = if (container.isRunning) Icons.Default.Stop else Icons.Default.PlayArrow,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = if (container.isRunning) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The text color repeats the icon tint check, so icon and label always share a color.
        Text(
            text = if (container.isRunning) context.getString(R.string.stop) else context.getString(R.string.start),
            color = if (container.isRunning) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
