/*
 * Renders the settings switch for placing the terminal back key on the left, with state.value as
 * its checked state.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardBackspace
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.telvolin.TelvolinPrefs
import app.navigation.ToggleLambda
import app.ui.component.SwitchItem
import com.telvolin.app.R

internal class TerminalBackIconLambda(
    private val context: Context,
    private val state: MutableState<Boolean>,
    private val viewModel: TelvolinPrefs
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /**
     * The cast to MutableState<Any?> is unchecked because generic types are erased at runtime.
     * ToggleLambda receives the same state object together with viewModel and the constant 4.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        SwitchItem(Icons.AutoMirrored.Filled.KeyboardBackspace, context.getString(R.string.terminal_keyboard_left), context.getString(R.string.terminal_keyboard_left_description),
            state.value, onCheckedChange = ToggleLambda(
                viewModel,
                state as MutableState<Any?>,
                4
            ))
    }
}
