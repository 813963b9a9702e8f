/*
 * Draws a custom slider track: a rounded bar in the highest surface container colour, with a
 * primary-coloured fill whose width follows the slider value.
 */
package app.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SliderProgressBar(state : SliderState) {
    // Maps the value from the 6..72 range onto 0..1. For example, 39 gives (39 - 6) / 66 = 0.5,
    // and coerceIn clamps values outside the range. These bounds must match the slider's
    // valueRange.
    val fraction = ((state.value - 6f) / (72f - 6f)).coerceIn(0f, 1f)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(10.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surfaceContainerHighest)
    ) {
        // Fills that fraction of the outer width, so at 0 the fill has no width and at 1 it covers
        // the whole bar.
        Box(
            modifier = Modifier
                .fillMaxWidth(fraction)
                .fillMaxHeight()
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary)
        )
    }
}
