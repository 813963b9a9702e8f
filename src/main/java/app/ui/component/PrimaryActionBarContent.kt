/*
 * Draws a full-width bottom action bar with a thin divider on top, then a padded column holding a
 * clickable rounded surface and optional extra content beneath it. The surface's inner label is
 * rendered through PrimaryActionContent. Callers control the look through dividerAlpha and the
 * containerColor State, which is read here, so color changes recompose the bar.
 */
package app.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun PrimaryActionBarContent(
    dividerAlpha: Float,
    contentPadding: Dp,
    shape: RoundedCornerShape,
    enabled: Boolean,
    onClick: kotlin.Function0<kotlin.Unit>,
    leadingContent: (@Composable ColumnScope.() -> Unit)?,
    containerColor: State<Color>,
    labelContent: @Composable RowScope.() -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // The divider takes the theme's outlineVariant color with its alpha replaced by
        // dividerAlpha, so 0f hides it while it still occupies 1.dp of height.
        HorizontalDivider(
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = dividerAlpha)
        )

        // navigationBarsPadding comes after contentPadding, so the bottom inset adds to the
        // caller's padding. The 12.dp gap only appears when leadingContent is present.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // clip comes before clickable, so the ripple stays inside the rounded shape. With
            // enabled false, taps are ignored but the surface still draws.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape)
                    .clickable(enabled = enabled, onClick = onClick),
                shape = shape,
                color = containerColor.value,
                tonalElevation = 0.dp
            ) {
                PrimaryActionContent(
                    content = labelContent
                )
            }

            // leadingContent is invoked after the surface, so it sits below the button in this
            // column; null skips it.
            leadingContent?.invoke(this)
        }
    }
}
