/*
 * Suspend block that receives a scope and two list item infos. It moves the item at the first
 * info's index to the second info's index in a copy of the captured list, then passes that copy to
 * onMove.
 */
package app.ui.component;

import androidx.compose.foundation.lazy.LazyListItemInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ReorderItemsMove extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public LazyListItemInfo fromInfo;
    public LazyListItemInfo toInfo;
    public final Function1 $onMove;
    public final List $items;

    public ReorderItemsMove(Function1 function1, List list, Continuation continuation) {
        super(4, continuation);
        this.$onMove = function1;
        this.$items = list;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object lazyListItemInfo, Object lazyListItemInfo2, Object continuation) {
        // Builds a fresh instance per call and fills in the two infos before running; the scope
        // argument is not kept.
        ReorderItemsMove reorderItemsMove = new ReorderItemsMove(this.$onMove, this.$items, (Continuation) continuation);
        reorderItemsMove.fromInfo = (LazyListItemInfo) lazyListItemInfo;
        reorderItemsMove.toInfo = (LazyListItemInfo) lazyListItemInfo2;
        return reorderItemsMove.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LazyListItemInfo from = this.fromInfo;
        LazyListItemInfo to = this.toInfo;
        // Move the dragged item to its new position in a copy of the list
        ArrayList reorderable = (ArrayList) CollectionsKt.toMutableList(this.$items);
        // Example: items A,B,C,D with from 0 and to 2 give B,C,D after the removal and B,C,A,D
        // after the insert. Both indices must fit the list, or an IndexOutOfBoundsException is
        // thrown; the captured list itself is left unchanged.
        reorderable.add(to.getIndex(), reorderable.remove(from.getIndex()));
        this.$onMove.invoke(reorderable);
        return Unit.INSTANCE;
    }
}
