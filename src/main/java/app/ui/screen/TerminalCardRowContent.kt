/*
 * Fills a card row with an icon, a gap and a label that both switch on whether any backups exist.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

@Composable
internal fun RowScope.TerminalCardRowContent(context: Context, backupCountState: State<Int>) {
    // Reading backupCountState.value here recomposes the row when the count changes; with 3
    // backups it shows Terminal and "restore", with 0 it shows the chevron and "open".
    Icon(
        if (backupCountState.value > 0) Icons.Filled.Terminal else Icons.Filled.ChevronRight,
        null,
        modifier = Modifier.size(16.dp)
    )
    Spacer(modifier = Modifier.width(6.dp))
    // The icon has no content description, so this text carries the row's meaning.
    Text(
        if (backupCountState.value > 0)
            context.getString(R.string.restore) else context.getString(R.string.open),
        fontWeight = FontWeight.SemiBold
    )
}
