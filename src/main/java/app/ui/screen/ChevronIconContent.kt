/*
 * Draws a right-pointing chevron with no content description, so accessibility services skip it.
 */
package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun ChevronIconContent() {
    Icon(imageVector = Icons.Default.ChevronRight, contentDescription = null)
}
