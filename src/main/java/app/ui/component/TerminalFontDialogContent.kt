/*
 * Draws the terminal font picker body: a header, one selectable row per font file, an optional
 * error line and a clickable import surface. A click writes the chosen file to selectedFileState,
 * where null means the default font. Which row shows as selected depends only on the selectedName
 * string passed in.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R
import app.ui.PendingAction
import app.ui.PendingActionClick
import ui.theme.ColorValue
import java.io.File

internal class TerminalFontDialogContent(
    private val context: Context,
    private val selectedName: String,
    private val selectedFileState: MutableState<File?>,
    private val filesState: MutableState<List<File>>,
    private val displayNames: Map<String, String>,
    private val fontFamilies: Map<String, FontFamily>,
    private val errorState: MutableState<String?>,
    private val onClick: PendingAction,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                text = context.getString(R.string.terminal_font_family),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = context.getString(R.string.terminal_font_description),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                    modifier = Modifier.padding(top = 2.dp)
            )
        }

        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Remembered so the default row keeps one lambda instance across recompositions. This
            // local shadows the onClick property only inside this column.
            val onClick = remember { { selectedFileState.value = null } }
            // Marked selected when selectedName is empty. It always renders in the theme's base
            // font family.
            FontRow(
                label = context.getString(R.string.terminal_font_default),
                fontFamily = ColorValue.fontFamily,
                selected = selectedName.isEmpty(),
                onClick = onClick,
            )

            // Reading filesState.value here makes the list recompose whenever the state's list is
            // replaced.
            filesState.value.forEach { file ->
                val label = displayNames[file.name] ?: file.nameWithoutExtension
                // Labels fall back to the name without its extension, so mono.ttf with no
                // displayNames entry shows as mono. A missing family falls back to the default
                // font. Selection compares the full file name.
                FontRow(
                    label = label,
                    fontFamily = fontFamilies[file.name] ?: ColorValue.fontFamily,
                    selected = selectedName == file.name,
                    onClick = { selectedFileState.value = file },
                    onDelete = FontFileAction(file, selectedFileState, context, filesState, 2),
                )
            }
        }

        // Copied to a local so the null check smart-casts. The message shows only while errorState
        // is non-null.
        val error = errorState.value
        if (error != null) {
            Text(
                text = error,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.error,
            )
        }

        // Clipping before clickable keeps the ripple inside the 16dp corners. The click uses the
        // constructor's PendingAction, not the local onClick above.
        Surface(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).clickable(onClick = PendingActionClick(onClick, 0)),
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f)),
            content = FontImportLabel(context),
        )
    }
}
