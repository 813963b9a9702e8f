/*
 * Uses kind to choose between showing ScreenConfig for the shared DiskUsage value and an icon
 * button that resets that value.
 */
package app.ui.screen

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.telvolin.DiskUsage

// kind 0: container details list item; any other kind: terminal top bar action button
@Composable
fun ScreenSlotLambda(
    state: MutableState<DiskUsage>,
    kind: Int
) {
    when (kind) {
        0 -> {
            ScreenConfig(
                state.value
            )

        }
        else -> {
            // The remembered lambda stays the same onClick instance across recompositions, and a
            // click stores DiskUsage(isLoading = false).
            IconButton(
                onClick = remember { { state.value = DiskUsage(isLoading = false) } },
                content = TerminalLambdas.lambda2
            )

        }
    }
}
