/*
 * Lays out a terminal-style panel as a full-size padded column with three parts: a header, an
 * action row and a log area. The header holds a one-line title and a close button, and the action
 * row holds an optional clear button and a copy button. Below them, InstallProgressBar fills the
 * rest of the height. Both action buttons take their enabled state and colors from a single flag
 * computed from items and readOnly. The same shape and context go to both buttons, and the list
 * and clear callback are only read here.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Internal content for a terminal-style dialog.
 * Shows the header, the action buttons and the log output.
 *
 * @param title The title to display at the top of the dialog.
 * @param onClose Callback for the close button in the header.
 * @param onClearLogs Callback to clear all logs; without it no clear button is shown.
 * @param shape The desired shape for the action buttons.
 * @param context Context used by the action buttons.
 */
@Composable
internal fun TerminalDialogContent(
    items: List<String>,
    readOnly: Boolean,
    title: String,
    onClose: () -> Unit,
    onClearLogs: (() -> Unit)?,
    shape: RoundedCornerShape,
    context: Context,
) {
    // fillMaxSize gives the column a bounded height, so the weighted InstallProgressBar at the
    // bottom takes whatever space the header and action rows leave.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Terminal Header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With fill = false the title takes only the width it needs but can shrink and
            // ellipsize, so a long title never pushes the close button out of the row.
            Text(
                title,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(end = 12.dp),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // isClear receives the inverse of readOnly, so a read-only panel passes false.
            DialogCloseButton(onCancel = onClose, isClear = !readOnly)
        }

        // Action Buttons Row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Both buttons are enabled only when this is true. For example, three items with
            // readOnly true give false, and an empty list with readOnly false also gives false, so
            // both buttons are disabled and dimmed.
            val hasLogs = items.isNotEmpty() && !readOnly
            
            // A clear button is shown only when a callback is supplied. Both buttons then have
            // weight 1f and split the row equally; without it, the copy button takes the full
            // width.
            if (onClearLogs != null) {
                // clip comes before clickable, so the bounded ripple stays inside the rounded
                // shape. When enabled, the button has an error-tinted border at 0.4 alpha; when
                // disabled, it falls back to a faint outlineVariant border.
                Surface(
                    modifier =
                        Modifier
                            .height(38.dp)
                            .weight(1f)
                            .clip(shape)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = rememberRipple(bounded = true),
                                enabled = hasLogs,
                                onClick = onClearLogs,
                            ),
                    shape = shape,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = if (hasLogs) 0.06f else 0.03f),
                    tonalElevation = 0.dp,
                    border = BorderStroke(
                        1.dp,
                        if (hasLogs) MaterialTheme.colorScheme.error.copy(alpha = 0.4f) else MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.2f),
                    ),
                ) {
                    // The hasLogs flag is passed along so the label can match the button's enabled
                    // state.
                    ClearLogsContent(context, hasLogs)
                }
            }

            // On click, the whole items list is handed to copyLogsToClipboard, not only the
            // visible lines. The fill and border switch to primary tints when enabled.
            Surface(
                modifier =
                    Modifier
                        .height(38.dp)
                        .weight(1f)
                        .clip(shape)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = rememberRipple(bounded = true),
                            enabled = hasLogs,
                            onClick = { copyLogsToClipboard(items, context) },
                        ),
                shape = shape,
                color = if (hasLogs) MaterialTheme.colorScheme.primary.copy(alpha = 0.08f) else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.03f),
                tonalElevation = 0.dp,
                border = BorderStroke(
                    1.dp,
                    if (hasLogs) MaterialTheme.colorScheme.primary.copy(alpha = 0.3f) else MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.2f),
                ),
            ) {
                // This button shares the flag and context with the clear button, so both change
                // state together.
                TerminalSurfaceContentB(context, hasLogs)
            }
        }

        // Main Content Area
        InstallProgressBar(
            items = items,
            readOnly = readOnly,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        )
    }
}
