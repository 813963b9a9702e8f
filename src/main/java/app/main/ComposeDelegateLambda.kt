package app.main

import androidx.compose.runtime.Composable
import app.ui.component.DsMenuTheme
import com.telvolin.app.AppTheme

/**
 * Index 0 wraps the content in AppTheme, and any other index wraps it in DsMenuTheme.
 */
class ComposeDelegateLambda(private val content: @Composable () -> Unit, private val index: Int) {

    @Composable
    operator fun invoke() {
        when (index) {
            0 -> {
                AppTheme(content)
            }

            else -> {
                DsMenuTheme(content)
            }
        }
    }
}
