/*
 * Draws the terminal keyboard toggle icon centred in all the space its parent gives. It shows the
 * hide-keyboard icon while keyboardVisible is true and the show-keyboard icon otherwise, at 28dp
 * in the given tint, with a content description from string resources.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.KeyboardHide
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telvolin.app.R

class KeyboardToggleButtonContent(
    private val keyboardVisible: Boolean,
    private val context: Context,
    private val tint: Color
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // keyboardVisible is a plain value fixed at construction, so the icon switches only
            // when a new instance is built with the updated flag.
            Icon(
                if (keyboardVisible) Icons.Default.KeyboardHide else Icons.Default.Keyboard,
                context.getString(R.string.terminal_toggle_keyboard),
                Modifier.size(28.dp),
                tint
            )
        }
    }
}
