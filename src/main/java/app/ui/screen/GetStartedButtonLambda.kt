/*
 * Wraps a click handler as a composable that draws the primary bottom-bar action with a rocket
 * icon, 16sp text and the localized get-started label, which is read from context on each
 * composition.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RocketLaunch
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.ui.component.PrimaryActionBottomBar
import com.telvolin.app.R

internal class GetStartedButtonLambda(
    private val context: Context,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        PrimaryActionBottomBar(context.getString(R.string.get_started), Icons.Filled.RocketLaunch, onClick,
            fontSize = 16.sp)
    }
}
