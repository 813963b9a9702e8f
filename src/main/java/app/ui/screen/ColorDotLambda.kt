/*
 * Draws a narrow vertical capsule in the theme's primary color; it takes a SliderState like the
 * Material 3 slider thumb slot, which is why the experimental opt-in is needed.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColorDotLambda(state: SliderState) {
    // CircleShape on a 5 by 28 dp box fully rounds both ends.
    Box(
        modifier = Modifier
            .size(5.dp, 28.dp)
            .background(MaterialTheme.colorScheme.primary, CircleShape)
    )
}
