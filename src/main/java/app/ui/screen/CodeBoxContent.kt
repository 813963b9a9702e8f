/*
 * Renders a code block card. The text sits in a horizontally scrolling box above a right-aligned
 * row that holds an optional guide link and a copy button. CodeBox builds a fresh CodeBoxContent
 * on every composition and invokes it inside a rounded surface. It hands over a remembered scroll
 * state and coroutine scope so that both survive recomposition. That scope and the snackbar host
 * are passed on to ActionHandler only when the copy button is clicked.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Surface
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nav.OpenLinkAction
import app.ui.component.ActionHandler
import kotlinx.coroutines.CoroutineScope
import ui.theme.ColorValue

/**
 * Holds its inputs as plain values; of these, only scrollState and the coroutine scope carry
 * anything across recompositions, because CodeBox remembers them.
 */
internal data class CodeBoxContent(
    private val scrollState: ScrollState,
    private val containerName: String,
    private val actionLabel: String?,
    private val context: Context,
    private val containerActions: CoroutineScope,
    private val snackbarHostState: SnackbarHostState
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
        // horizontalScroll lets the content be wider than the card, so long lines keep their
        // length and scroll sideways instead of wrapping.
        Box(modifier = Modifier.fillMaxWidth().horizontalScroll(scrollState)) {
            // Copying body-small swaps only the font family and keeps size and color;
            // ProvideTextStyle then makes this the default style for text inside CodeTextContent.
            val textStyle = MaterialTheme.typography.bodySmall.copy(fontFamily = ColorValue.fontFamily)
            ProvideTextStyle(value = textStyle) {
                CodeTextContent(containerName)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null actionLabel no guide button is drawn, and the copy button stands alone
            // at the row's end.
            if (actionLabel != null) {
                // OpenLinkAction receives the label value itself along with the context.
                TextButton(onClick = { OpenLinkAction(context, actionLabel)() }, modifier = Modifier.padding(end = 8.dp)) {
                    GuideLinkContent(context)
                }
            }
            // Each click builds a new ActionHandler from the container name, scope and snackbar
            // host, then invokes it at once.
            Button(
                onClick = { ActionHandler(context, containerName, containerActions, snackbarHostState, 6)() },
                modifier = Modifier.widthIn(min = 140.dp),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                )
            ) {
                // The button's RowScope receiver is handed on to the copy-row content.
                CopyButtonRowContent(context)(this)
            }
        }
    }
}
}

/** A code block with its copy button; a non-null copyLabel is the guide link shown before it. */
@Composable
fun CodeBox(text: String, modifier: Modifier, copyLabel: String?, snackbarHostState: SnackbarHostState) {
    Surface(modifier = modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surfaceContainerHighest) {
        // The remembered scroll state and scope keep their values across recompositions, while
        // this wrapper is recreated each time.
        CodeBoxContent(rememberScrollState(), text, copyLabel, LocalContext.current, rememberCoroutineScope(), snackbarHostState)()
    }
}
