/*
 * Draws the main bottom navigation bar as a column: a faint one-dp divider, then a fixed 56 dp box
 * that stacks a selection indicator beneath a row of tappable items, then a spacer for the system
 * navigation bar inset. The indicator is driven by index, while each item's highlight comes from
 * comparing selected with that item; nothing here ties the two together. The class holds no state
 * of its own. A tap only calls onSelect, so the highlight moves only when the caller passes in new
 * values.
 */
package app.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.animation.animateColorAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Content of the main bottom bar: a top divider, an animated selection
 * indicator and one clickable item per destination.
 */
class BottomBarContent(
    val items: List<Destination>,
    val index: Int,
    val selected: Destination,
    val onSelect: (Destination) -> Unit,
    val context: Context
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
        ) {
            // Top subtle divider
            HorizontalDivider(
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.25f)
            )
            
            // Box draws its children in declaration order, so the indicator layer ends up behind
            // the item row.
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .height(56.dp)) {
                // 1. Animated Indicator Layer
                BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                    MainBottomIndicator(items, index)
                }

                // 2. Navigation Items Layer
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each item's Surface has weight(1f), so all items share the padded width
                    // equally; with four destinations, each gets a quarter.
                    items.forEach { item ->
                        val isSelected = selected == item
                        // The selected item uses the primary color. The others get
                        // onSurfaceVariant at 60 percent alpha, so they read as dimmed.
                        val contentColor = if (isSelected) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                        }

                        // The animation runs once per item inside the loop. When the selection
                        // changes, the color eases toward its new target rather than jumping.
                        val animatedContentColor = animateColorAsState(
                            targetValue = contentColor,
                            label = "IconColor"
                        )

                        Surface(
                            onClick = { onSelect(item) },
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            shape = RoundedCornerShape(16.dp),
                            color = Color.Transparent
                        ) {
                            // BottomBarItem is built and invoked at once. It gets the animated
                            // State, not a fixed Color.
                            BottomBarItem(item, isSelected, context, animatedContentColor)()
                        }
                    }
                }
            }
            // Spacer covering the system navigation bar inset below the bar
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }
}
