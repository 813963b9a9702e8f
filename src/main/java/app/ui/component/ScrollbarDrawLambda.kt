/*
 * A draw callback that paints the list content first and then overlays a rounded scrollbar thumb
 * near the right edge. The thumb's size and position come from the LazyListState's layout info:
 * its height follows the share of items visible, and its offset follows the first visible index.
 * Nothing extra is drawn when every item fits.
 */
package app.ui.component

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class ScrollbarDrawLambda(
    private val listState: LazyListState,
    private val thumbWidth: Dp,
    private val color: Color,
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()
        val layoutInfo = listState.layoutInfo
        val totalItems = layoutInfo.totalItemsCount
        val visibleItems = layoutInfo.visibleItemsInfo
        // Skips the thumb for an empty list, an empty visible set, or a list that fits entirely on
        // screen.
        if (totalItems == 0 || visibleItems.isEmpty() || visibleItems.size >= totalItems) return
        val height = drawScope.size.height
        // With 10 of 40 items visible in 800px, the thumb is 200px tall. It never gets shorter
        // than 24dp.
        val thumbHeightPx =
            ((visibleItems.size.toFloat() / totalItems) * height).coerceAtLeast(with(drawScope) { 24.dp.toPx() })
        val thumbOffsetPx =
            (listState.firstVisibleItemIndex.toFloat() / (totalItems - visibleItems.size).coerceAtLeast(
                1,
            )) * (height - thumbHeightPx)
        val thumbWidthPx = with(drawScope) { thumbWidth.toPx() }
        drawScope.drawRoundRect(
            color = color,
            topLeft = Offset(drawScope.size.width - thumbWidthPx - with(drawScope) { 2.dp.toPx() }, thumbOffsetPx),
            size = Size(thumbWidthPx, thumbHeightPx),
            cornerRadius = CornerRadius(thumbWidthPx / 2),
        )
    }
}
