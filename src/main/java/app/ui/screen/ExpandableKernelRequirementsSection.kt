/*
 * Builds a tappable header that shows or hides a copyable code box beneath it. The public entry
 * owns the open flag and the chevron's animated angle, and hands both as state objects to a
 * private overload that lays out the row and the box. Tapping the row flips the flag, which shows
 * or hides the box and sends the angle to its new target, while the column animates its change in
 * height.
 */
package app.ui.screen

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Collapsible header with a code box, collapsed at first; the chevron turns as it opens. */
@Composable
fun ExpandableKernelRequirementsSection(title: String, content: String, copyLabel: String?, snackbarHostState: SnackbarHostState) {
    // remember keeps the flag across recompositions; without it each recomposition would reset the
    // section to closed.
    val expanded = remember { mutableStateOf(false) }
    // Animates toward 180 degrees when open and 0 when closed, so the ExpandMore chevron points up
    // once open; a tap during the animation retargets it from its current angle.
    val rotation = animateFloatAsState(if (expanded.value) 180f else 0f, label = "rotation")
    ExpandableKernelRequirementsSection(title, content, rotation, expanded, snackbarHostState, copyLabel)
}

@Composable
private fun ExpandableKernelRequirementsSection(
    title: String,
    content: String,
    rotation: State<Float>,
    expanded: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    copyLabel: String?,
) {
    // animateContentSize smooths the height change when the code box appears or disappears, over
    // 200 ms with FastOutSlowInEasing.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(animationSpec = tween(200, easing = FastOutSlowInEasing))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded.value = !expanded.value }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            // A null contentDescription leaves the icon out of accessibility; the title text in
            // the same clickable row describes the toggle.
            Icon(
                imageVector = Icons.Default.ExpandMore,
                contentDescription = null,
                modifier = Modifier.rotate(rotation.value),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // The code box is composed only while open, so it leaves the composition when the section
        // closes.
        if (expanded.value) {
            CodeBox(
                text = content,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                copyLabel = copyLabel,
                snackbarHostState = snackbarHostState
            )
        }
    }
}
