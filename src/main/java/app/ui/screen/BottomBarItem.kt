/*
 * Renders one bottom-bar tab as a centered column with the destination's icon above its label. The
 * selected flag enlarges the icon and bolds the label. Icon and label take the same color from
 * colorState, so a caller that animates that State recolors both together.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class BottomBarItem(
    private val tab: Destination,
    private val selected: Boolean,
    private val context: Context,
    private val colorState: State<Color>
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon has no content description of its own; the label text below names the tab.
            Icon(
                imageVector = tab.icon,
                contentDescription = null,
                modifier = Modifier.size(if (selected) 24.dp else 22.dp),
                tint = colorState.value
            )
            // tab.label is a string resource id, looked up through the stored context each time
            // this recomposes.
            Text(
                text = context.getString(tab.label),
                color = colorState.value,
                fontSize = 11.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
