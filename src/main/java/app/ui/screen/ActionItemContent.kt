/*
 * Shows the bottom bar's primary action with the next_storage label and a forward arrow, clickable
 * only while nextStep is true; each click goes to an ActionDispatcher built from navOpts and
 * showDialog.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.telvolin.ContainerConfig
import app.ui.component.ActionDispatcher
import app.ui.component.PrimaryActionBottomBar
import com.telvolin.app.R

@Composable
fun ActionItemContent(context: Context, navOpts: (ContainerConfig) -> Unit, nextStep: Boolean, showDialog: MutableState<ContainerConfig>) {
    // The dispatcher is kept across recompositions and rebuilt only when navOpts changes. navOpts
    // is cast to (Any?) -> Unit before it is handed over.
    PrimaryActionBottomBar(
        label = context.getString(R.string.next_storage),
        icon = Icons.AutoMirrored.Filled.ArrowForward,
        onClick = remember(navOpts) { ActionDispatcher(navOpts as (Any?) -> Unit, showDialog, 2) },
        enabled = nextStep
    )
}
