/*
 * Fills a row slot with a copy icon, an 8dp gap and the localized copy-logs label in the
 * labelLarge style. The icon has a null content description, so screen readers announce only the
 * text beside it.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

class CopyLogsButtonRow(private val context: Context) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Icon(
            imageVector = Icons.Default.ContentCopy,
            contentDescription = null
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = context.getString(R.string.copy_logs),
            style = MaterialTheme.typography.labelLarge
        )
    }
}
