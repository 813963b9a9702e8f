/*
 * Draws a 20 dp refresh icon whose angle in degrees follows a Float state. The state is read
 * inside graphicsLayer, so a change in angle updates the layer without recomposing the icon.
 */
package app.ui.component

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

@Composable
fun RotatingRefreshIcon(rotationState: State<Float>) {
    Icon(
        imageVector = Icons.Default.Refresh,
        contentDescription = null,
        modifier = Modifier.size(20.dp).graphicsLayer { rotationZ = rotationState.value }
    )
}
