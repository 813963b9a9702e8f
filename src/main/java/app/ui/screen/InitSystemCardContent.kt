/*
 * Lays out one card row with a state icon and bold label on the left and a caller-supplied action
 * on the right. The icon and its tint come from the InitSystemState subtype. The action is drawn
 * inside a crossfade keyed on state, so a state change fades the action area between renderings.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.telvolin.AnimationSpecs

/**
 * Tint is primary only once an init system is found; the other states are muted so it stands out.
 */
@Composable
fun InitSystemCardContent(
    state: InitSystemState,
    label: String,
    action: @Composable (Context) -> Unit,
    context: Context
) {
    // SpaceBetween pushes the label group to the start and the action to the end of the
    // 20dp-padded row.
    Row(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the icon and label take all width the action leaves, so a long label
        // cannot push the action off the row.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // InitSystemAvailable gets the settings icon and NotAvailableState the block icon. Any
            // other state falls to the hourglass. The description is null because the label text
            // beside it carries the meaning.
            Icon(
                imageVector = when (state) {
                    is InitSystemAvailable -> Icons.Default.Settings
                    is NotAvailableState -> Icons.Default.Block
                    else -> Icons.Default.HourglassEmpty
                },
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (state is InitSystemAvailable) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
            )
            Text(
                label,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
        }
        // Crossfade keeps the old content while fading in the new one with the medium tween
        // whenever state changes. The action gets the context passed in, not one read from
        // composition.
        Crossfade(
            targetState = state,
            animationSpec = AnimationSpecs.mediumTween(),
            label = "initsystem_button_transition"
        ) { _ ->
            action(context)
        }
    }
}
