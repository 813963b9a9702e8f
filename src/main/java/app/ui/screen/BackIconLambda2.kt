/*
 * A stateless composable object that draws the back-arrow icon, which flips in right-to-left
 * layouts, with "Back" as its accessibility label.
 */
package app.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object BackIconLambda2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
    }
}
