package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.component.ActionDispatcher
import app.ui.component.PrimaryActionBottomBar
import com.telvolin.app.R

/**
 * The next-step button stays disabled until nextStep is true.
 */
@Composable
fun ActionItemContent(context: Context, navOpts: (String) -> Unit, nextStep: Boolean, showDialog: MutableState<Any?>) {
    // The dispatcher is rebuilt only when navOpts changes. showDialog and the constant 2 are
    // captured when it is built.
    PrimaryActionBottomBar(
        text = context.getString(R.string.next_storage),
        icon = Icons.AutoMirrored.Filled.ArrowForward,
        onClick = remember(navOpts) { ActionDispatcher(navOpts, showDialog, 2) },
        enabled = nextStep
    )
}
