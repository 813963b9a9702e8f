package app.ui.component;

import androidx.compose.foundation.lazy.LazyListItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Drag-reorder handler: moves the item at the dragged index to the target index and passes the
 * whole reordered list to onMove.
 */
public final class ReorderItemsMove extends o3.i_2 implements u3.g_2 {
    public LazyListItemInfo fromInfo;
    public LazyListItemInfo toInfo;
    public final u3.c_2 $onMove;
    public final List $items;

    public ReorderItemsMove(u3.c_2 function1, List list, m3.e_2 continuation) {
        super(4, continuation);
        this.$onMove = function1;
        this.$items = list;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object lazyListItemInfo, Object lazyListItemInfo2, Object continuation) {
        // Each call gets a new instance holding its own from and to items.
        ReorderItemsMove reorderItemsMove = new ReorderItemsMove(this.$onMove, this.$items, (m3.e_2) continuation);
        reorderItemsMove.fromInfo = (LazyListItemInfo) lazyListItemInfo;
        reorderItemsMove.toInfo = (LazyListItemInfo) lazyListItemInfo2;
        return reorderItemsMove.invokeSuspend(j3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m3.h_2.J1(obj);
        LazyListItemInfo from = this.fromInfo;
        LazyListItemInfo to = this.toInfo;
        // Move the dragged item to its new position in a copy of the list
        ArrayList reorderable = k3.v_2.f3(this.$items);
        // Indices come from the lazy list, so they must match positions in items. The target index
        // applies after removal: moving 1 to 3 in [a, b, c, d] gives [a, c, d, b].
        reorderable.add(to.getIndex(), reorderable.remove(from.getIndex()));
        this.$onMove.invoke(reorderable);
        return j3.k_2.a;
    }
}
