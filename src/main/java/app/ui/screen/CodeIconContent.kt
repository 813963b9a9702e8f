/*
 * Draws the Material "Code" vector icon as a purely decorative composable, with no content
 * description for accessibility services to announce.
 */
package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Code
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object CodeIconContent {
    @Composable
    operator fun invoke() {
        androidx.compose.material3.Icon(
            imageVector = Icons.Default.Code,
            contentDescription = null
        )
    }
}
