/*
 * Draws the default info icon with no content description, so accessibility services skip it.
 */
package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun InfoIconLambda() {
    Icon(Icons.Default.Info, contentDescription = null)
}
