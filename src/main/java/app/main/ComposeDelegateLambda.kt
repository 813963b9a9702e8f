package app.main

import androidx.compose.runtime.Composable
import app.ui.component.DsMenuTheme
import app.ui.screen.ThemeWrapper

/**
 * Index 0 wraps the content in ThemeWrapper, and any other index wraps it in DsMenuTheme.
 */
class ComposeDelegateLambda(private val content: @Composable () -> Unit, private val index: Int) {

    @Composable
    operator fun invoke() {
        when (index) {
            0 -> {
                ThemeWrapper(content)
            }

            else -> {
                DsMenuTheme(content)
            }
        }
    }
}
