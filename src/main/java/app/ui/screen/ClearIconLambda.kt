/*
 * Draws the filled Clear icon with no content description, so accessibility services skip it as
 * decorative.
 */
package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ClearIconLambda {

    @Composable
    fun invoke() {
        Icon(imageVector = Icons.Default.Clear, contentDescription = null)
    }
}
