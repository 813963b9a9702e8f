/*
 * Draws a Switch that shows its checked state but takes no input, because onCheckedChange is null.
 * When checked, the track uses primary and the thumb onPrimary. When off, an outline-based thumb
 * and border sit over a surfaceContainerHigh track.
 */
package app.ui.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable

/** Display-only switch (no change callback) drawn with the theme's colours. */
@Composable
fun SwitchCardContent(
    checked: Boolean,
    enabled: Boolean
) {
    val scheme = MaterialTheme.colorScheme

    Switch(
        checked = checked,
        onCheckedChange = null,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = scheme.onPrimary,
            checkedTrackColor = scheme.primary,
            uncheckedThumbColor = scheme.outline.copy(alpha = 0.8f),
            uncheckedTrackColor = scheme.surfaceContainerHigh,
            uncheckedBorderColor = scheme.outlineVariant.copy(alpha = 0.4f)
        )
    )
}
