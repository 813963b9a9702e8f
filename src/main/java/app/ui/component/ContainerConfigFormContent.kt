/*
 * Draws a form section into a ColumnScope: a bold title, a single-line path field bound to
 * pathState, and a row with a label and a switch bound to readOnlyState. Both controls write
 * straight back into the MutableState objects the caller passed in. The caller therefore reads the
 * edited path and flag from those same states, and each change recomposes whatever reads them. All
 * label text is looked up from the Context's string resources on every composition.
 */
package app.ui.component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.telvolin.app.R

/**
 * The shape and colors are applied only to the path field; the switch keeps Material defaults.
 */
class ContainerConfigFormContent(
    private val context: Context,
    private val shape: RoundedCornerShape,
    private val colors: TextFieldColors,
    private val pathState: MutableState<String>,
    private val readOnlyState: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {
    /**
     * Children are emitted into the caller's column in order: title, path field, then the switch
     * row.
     */
    @Composable override fun invoke(scope: ColumnScope) { val rootPathLabelText = context.getString(R.string.enter_container_path)
                        // Container Path Input
                        Text(rootPathLabelText, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                        // Every edit is stored as typed, including an empty string, with no
                        // trimming or validation before it reaches pathState.
                        OutlinedTextField(
                            value = pathState.value,
                            onValueChange = { pathState.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text(context.getString(R.string.container_path)) },
                            singleLine = true,
                            shape = shape,
                            colors = colors
                        )

                        // Read Only Switch
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // SpaceBetween pushes this label to the start and the switch to the
                            // end of the full-width row.
                            Text(
                                context.getString(R.string.read_only),
                                style = MaterialTheme.typography.bodyMedium
                            )
                            // Toggling stores the new checked value directly, so the switch always
                            // mirrors readOnlyState.
                            Switch(
                                checked = readOnlyState.value,
                                onCheckedChange = { readOnlyState.value = it },
                            )
                        }
     }
}
