/*
 * Renders the label of an enable/disable control for one init service, centered in the space it
 * gets. Its icon and text both name the action that would flip service.isEnabled.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

@Composable
internal fun InitServiceToggleContent2(
    service: InitServiceRow,
    context: Context
) {
    // The Box fills all the area the caller gives it, so the Row sits centered both ways.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // An enabled service shows the Block icon and a disabled one shows CheckCircle; the
            // null contentDescription marks the icon as decorative, leaving the Text beside it to
            // name the action.
            Icon(
                imageVector = if (service.isEnabled) Icons.Default.Block else Icons.Default.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
            // Same branch as the icon: isEnabled true gives R.string.disable_service, false gives
            // R.string.enable_service.
            Text(
                text = if (service.isEnabled) context.getString(R.string.disable_service) else context.getString(R.string.enable_service),
                style = MaterialTheme.typography.labelLarge,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
