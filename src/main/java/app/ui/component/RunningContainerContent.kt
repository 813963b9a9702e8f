/*
 * Draws a small centered row made of an icon and a bold label, both chosen from a count held in
 * State. A count above zero shows the terminal icon with the restore string; zero or less shows a
 * chevron with the terminal string. countState.value is read inside the composable, so the row
 * recomposes when the count changes.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

internal class RunningContainerContent(
    private val context: Context,
    private val countState: State<Int>,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // For example, a count of 2 selects Terminal and R.string.restore, while a count of 0
            // selects ChevronRight and R.string.terminal.
            val icon =
                if (countState.value > 0) Icons.Default.Terminal else Icons.Default.ChevronRight
            val text =
                context.getString(if (countState.value > 0) R.string.restore else R.string.terminal)
            // The icon has no content description, so the text beside it is the row's only
            // readable label.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = text,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
