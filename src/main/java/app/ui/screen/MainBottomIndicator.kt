/*
 * Draws a translucent rounded highlight behind the selected bottom tab, exactly one tab wide. It
 * slides horizontally with a spring animation whenever index changes.
 */
package app.ui.screen

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun BoxWithConstraintsScope.MainBottomIndicator(tabs: List<Destination>, index: Int) {
    // Each tab gets an equal share, so 360.dp across 4 tabs gives 90.dp.
    val tabWidth = maxWidth / tabs.size
    // The target is tabWidth * index, so with 90.dp tabs, index 2 settles at 180.dp. A damping
    // ratio of 0.75 lets the highlight overshoot slightly before it settles.
    val offset by animateDpAsState(targetValue = tabWidth * index, animationSpec = spring(dampingRatio = 0.75f, stiffness = 200f), label = "IndicatorOffset")
    // The offset is applied after width and height, so it moves the drawn surface without changing
    // its measured size. The empty content leaves only the tinted shape.
    Surface(Modifier.width(tabWidth).fillMaxHeight().offset(offset), shape = RoundedCornerShape(18.dp), color = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f), content = {})
}
