/*
 * Draws one row that announces an app update: an update icon, a message built from status.version,
 * and an open-in-new icon, all in the single given tint.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.telvolin.AppUpdateInfo
import com.telvolin.app.R

@Composable
internal fun UpdateRowContent(
    tint: Color,
    context: Context,
    status: AppUpdateInfo
) {
    // Padded 10dp on every side. The row takes no clicks of its own, so any tap handling has to
    // come from whatever wraps it.
    Row(
        modifier = Modifier.padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            Icons.Default.SystemUpdate,
            null,
            Modifier.size(16.dp),
            tint = tint
        )
        Spacer(Modifier.width(8.dp))
        // The version goes in as the format argument of the app_update_message string. weight(1f)
        // gives the text all the width left after the two 16dp icons and two 8dp spacers, which
        // keeps the icons at the two ends.
        Text(
            text = context.getString(R.string.app_update_message, status.version),
            style = MaterialTheme.typography.bodySmall,
            fontWeight = FontWeight.Medium,
            color = tint,
            modifier = Modifier.weight(1f)
        )
        Spacer(Modifier.width(8.dp))
        // The auto-mirrored icon flips in right-to-left layouts, so the arrow keeps pointing
        // toward the row's trailing edge.
        Icon(
            Icons.AutoMirrored.Filled.OpenInNew,
            null,
            Modifier.size(16.dp),
            tint = tint
        )
    }
}
