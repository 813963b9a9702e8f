/*
 * Draws the terminal appearance settings: two switches for confirm-on-close and
 * tap-to-show-keyboard, with a divider between them, plus a section that appears only while the
 * tap keyboard option is off. Each switch reads its caller-owned state, and ToggleLambda receives
 * both the preferences and that state.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.SwitchItem
import app.navigation.ToggleLambda
import app.telvolin.TelvolinPrefs
import com.telvolin.app.R

/**
 * The Boolean states are cast to MutableState<Any?> for ToggleLambda. Generic erasure makes these
 * casts unchecked, hence the suppression.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun TerminalAppearanceContent(
    context: Context,
    showCloseDialog: MutableState<Boolean>,
    preferences: TelvolinPrefs,
    keyboardVisible: MutableState<Boolean>,
    extraKeysVisible: MutableState<Boolean>
) {
    Column(verticalArrangement = Arrangement.Top) {
        SwitchItem(
            icon = Icons.Default.Close,
            title = context.getString(R.string.terminal_confirm_close),
            subtitle = context.getString(R.string.terminal_confirm_close_description),
            checked = showCloseDialog.value,
            onCheckedChange = ToggleLambda(preferences, showCloseDialog as MutableState<Any?>, 2)
        )
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f)
        )
        SwitchItem(
            icon = Icons.Default.Keyboard,
            title = context.getString(R.string.terminal_tap_keyboard),
            subtitle = context.getString(R.string.terminal_tap_keyboard_description),
            checked = keyboardVisible.value,
            onCheckedChange = ToggleLambda(preferences, keyboardVisible as MutableState<Any?>, 3)
        )
        // Turning the tap-keyboard switch on hides this section with an animation, and turning it
        // off brings it back.
        AnimatedVisibility(visible = !(keyboardVisible.value as Boolean)) {
            // The built content is invoked with the AnimatedVisibility scope as its receiver.
            TerminalBackIconLambda(context, extraKeysVisible, preferences)(this)
        }
    }
}
