/*
 * Renders terminal appearance settings as a column of two rows: a font family row and a font size
 * slider. Tapping the family row only sets state to true, and the caller reacts to that. Dragging
 * the slider writes each value to fontSize, which also drives the px label. The value is saved to
 * terminalFontSize on the passed TelvolinPrefs only when dragging ends. The slider's 6..72 range
 * is shared with SliderProgressBar, which draws its track.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FormatSize
import androidx.compose.material.icons.filled.FontDownload
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telvolin.app.R
import app.telvolin.TelvolinPrefs
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TerminalAppearanceContent3(state : MutableState<Boolean>, context : Context, label : String, fontFamily : FontFamily, fontSize : MutableFloatState, onFontSizeChange : TelvolinPrefs) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // The headline comes from TerminalFontFamilyText, while the supporting text shows label in
        // fontFamily itself as a preview. The click lambda is remembered, so the modifier receives
        // the same instance on every recomposition.
        ListItem(
            headlineContent = {
                TerminalFontFamilyText(context)
            },
            modifier = Modifier
                .clickable(onClick = remember {
                    { state.value = true }
                }),
            supportingContent = {
                Text(
                    text = label,
                    fontFamily = fontFamily
                )
            },
            leadingContent = { Icon(Icons.Default.FontDownload, contentDescription = null) },
            trailingContent = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null) },
            colors = ListItemDefaults.colors(
                containerColor = Color.Transparent
            )
        )

        // A thin divider at 30% alpha, inset 16 dp on both sides, separates the font family row
        // from the font size section.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f)
        )
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Header row with the icon, then the title and description, then the current size.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.FormatSize,
                    contentDescription = null
                )
                Spacer(Modifier.width(16.dp))

                // weight(1f) gives the title and description the remaining width, pushing the px
                // label to the end of the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = context.getString(R.string.terminal_font_size),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Text(
                        text = context.getString(R.string.terminal_font_size_description),
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                Spacer(Modifier.width(16.dp))

                // Rounds the size for display only. The slider has no steps, so fontSize may hold
                // 13.6, which is shown as 14 px.
                Text(
                    text = "${fontSize.floatValue.roundToInt()} px",
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium
                )
            }

            Spacer(Modifier.height(8.dp))
            // Reading floatValue here makes this composable recompose on each drag update, keeping
            // the slider position and the px label in sync.
            val value = fontSize.floatValue
            // A remembered setter that writes every drag value into fontSize without saving it to
            // the preferences.
            val sliderValue = remember {
                { v : Float ->
                    fontSize.floatValue = v
                }
            }
            // valueRange 6f..72f must stay equal to the bounds hard-coded in SliderProgressBar, or
            // the drawn fill will not match the thumb position. The thumb gets its own remembered
            // interaction source, and the track is drawn by SliderProgressBar from the slider's
            // state.
            Slider(
                value = value,
                onValueChange = sliderValue,
                // Store the chosen size once dragging ends
                onValueChangeFinished = {
                    onFontSizeChange.terminalFontSize = fontSize.floatValue
                },
                thumb = { SliderDefaults.Thumb(remember { MutableInteractionSource() }) },
                track = { sliderState ->
                    SliderProgressBar(sliderState)
                },
                valueRange = 6f..72f
            )
        }
    }
}
