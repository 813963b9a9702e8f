/*
 * Places items in two columns: even indices go to the left edge and odd ones to the right edge,
 * and each pair shares a row offset by item height plus spacing.
 */
package app.ui.screen

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class GridPlacementBlock(
    private val placeables: List<Placeable>,
    private val constraints: Constraints,
    private val itemHeight: Int,
    private val spacingPx: Int
) : (Placeable.PlacementScope) -> Unit {
    
    override fun invoke(scope: Placeable.PlacementScope) {
        placeables.forEachIndexed { index, placeable ->
            val row = index / 2
            val column = index % 2
            val isFirstColumn = column == 0
            
            scope.apply {
                placeable.placeRelative(
                    x = if (isFirstColumn) {
                        0
                    } else {
                        // Right-aligns the item, e.g. index 3 gives row 1 and column 1, so x is
                        // maxWidth minus width and y is itemHeight + spacingPx.
                        constraints.maxWidth - placeable.width
                    },
                    y = row * (itemHeight + spacingPx),
                )
            }
        }
    }
}
