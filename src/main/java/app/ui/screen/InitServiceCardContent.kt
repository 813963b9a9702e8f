/*
 * Lays out one service card's action row: a single unmask button when the row is masked and has an
 * unmask value, otherwise a start/stop toggle, an optional second toggle and an optional menu
 * button. Toggle clicks go through ServiceToggleAction, the unmask click goes straight to
 * onAction, and the menu button opens the menu by setting logoState, which is also handed to the
 * menu content.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.DsMenuTheme
import com.telvolin.app.R

@Composable
internal fun InitServiceCardContent(
    cardState: InitServiceRow,
    onAction: (Any?, Any?) -> Unit,
    context: Context,
    logoState: MutableState<Boolean>
) {
    // Read into a local so the null check below smart-casts it for the click handler.
    val unmask = cardState.unmask
    // Both handlers wrap this composition's cardState in a new ServiceToggleAction on each click;
    // this one calls startStop and the next calls enableDisable.
    val onToggleStart = { ServiceToggleAction(cardState, context, onAction).startStop() }
    val onToggleStop = { ServiceToggleAction(cardState, context, onAction).enableDisable() }

    Row(
        Modifier
            .fillMaxWidth()
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Masked rows with a null unmask fall through to the normal buttons, so masking hides the
        // controls only when an unmask value exists.
        if (cardState.isMasked && unmask != null) {
            val maskColor = MaterialTheme.colorScheme.primary
            // The click passes the localized unmask label and the unmask value to onAction as its
            // two arguments.
            Surface(
                onClick = { onAction(context.getString(R.string.unmask), unmask) },
                enabled = true,
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp),
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.4f),
                border = BorderStroke(1.dp, maskColor.copy(alpha = 0.2f))
            ) {
                UnmaskIconLabel(context)
            }
        } else {
            // A running service gets error-toned colors and a stopped one primary tones; both are
            // drawn at reduced alpha, 0.4 for the fill and 0.2 for the border.
            val containerColor =
                if (cardState.isRunning) MaterialTheme.colorScheme.errorContainer
                else MaterialTheme.colorScheme.primaryContainer
            val btnColor =
                if (cardState.isRunning) MaterialTheme.colorScheme.error
                else MaterialTheme.colorScheme.primary

            // Weighted buttons share the width left after the fixed 48dp menu button and the 4dp
            // gaps; when both toggles are shown, each takes half of it.
            Surface(
                onClick = onToggleStart,
                enabled = true,
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp),
                shape = RoundedCornerShape(16.dp),
                color = containerColor.copy(alpha = 0.4f),
                border = BorderStroke(1.dp, btnColor.copy(alpha = 0.2f))
            ) {
                InitServiceToggleContent(cardState, btnColor, context).Content()
            }

            // Static rows show only the start/stop toggle.
            if (!cardState.isStatic) {
                val resetColor = MaterialTheme.colorScheme.onSurface
                Surface(
                    onClick = onToggleStop,
                    enabled = true,
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    shape = RoundedCornerShape(16.dp),
                    color = resetColor.copy(alpha = 0.05f),
                    border = BorderStroke(
                        1.dp,
                        MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.2f)
                    )
                ) {
                    InitServiceToggleContent2(cardState, context)
                }
            }

            if (cardState.menu.isNotEmpty()) {
                Box {
                    // remember keeps one lambda instance across recompositions, so the Surface
                    // gets a stable onClick.
                    val trackingSystem = remember { { logoState.value = true } }
                    val cardColor = MaterialTheme.colorScheme.onSurface
                    Surface(
                        onClick = trackingSystem,
                        enabled = true,
                        modifier = Modifier.size(48.dp),
                        shape = RoundedCornerShape(16.dp),
                        color = cardColor.copy(alpha = 0.05f),
                        border = BorderStroke(
                            1.dp,
                            MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.2f)
                        )
                    ) {
                        InitServiceMoreIconLambda.instance()
                    }

                    // InitServiceMenuContent returns a composable lambda that is invoked at once
                    // inside DsMenuTheme; it sits in the same Box as the menu button.
                    DsMenuTheme {
                        InitServiceMenuContent(
                            context,
                            logoState,
                            cardState,
                            onAction
                        )()
                    }
                }
            }
        }
    }
}
