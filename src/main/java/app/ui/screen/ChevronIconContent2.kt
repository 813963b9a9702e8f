package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Brief: Renders a chevron-right indicator icon.
 * Inputs: None.
 * Outputs: Invokes `Icon`.
 */
@Composable
public fun ChevronIconContent2() {
    // With a null contentDescription, accessibility services treat the icon as decorative and skip
    // it.
    Icon(
        imageVector = Icons.Default.ChevronRight,
        contentDescription = null
    )
}
