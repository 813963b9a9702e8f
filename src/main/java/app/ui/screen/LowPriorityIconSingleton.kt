/*
 * Draws the low-priority icon with no content description for accessibility.
 */
package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LowPriority
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun LowPriorityIconSingleton() {
    Icon(
        Icons.Default.LowPriority,
        contentDescription = null
    )
}
