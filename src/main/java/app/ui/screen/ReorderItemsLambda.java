/*
 * Coroutine body for a reorder callback. It receives two LazyListItemInfo values and publishes a
 * copied list in which the element at the first one's index now sits at the second one's index.
 */
package app.ui.screen;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

// Moves a dragged list item from its old index to the index it was dropped on.
public final class ReorderItemsLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public LazyListItemInfo from;
    public LazyListItemInfo to;
    public final MutableState $itemsState;

    public ReorderItemsLambda(MutableState mutableState, Continuation continuation) {
        super(4, continuation);
        this.$itemsState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // There is no create override, so each call builds a fresh instance. The first argument is
        // ignored, and from, to and the continuation come from the next three.
        ReorderItemsLambda reorderItemsLambda = new ReorderItemsLambda(this.$itemsState, (Continuation) obj4);
        reorderItemsLambda.from = (LazyListItemInfo) obj2;
        reorderItemsLambda.to = (LazyListItemInfo) obj3;
        return reorderItemsLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LazyListItemInfo lazyListItemInfo = this.from;
        LazyListItemInfo lazyListItemInfo2 = this.to;
        MutableState mutableState = this.$itemsState;
        // Works on a copy, so the state receives a new list object instead of having its current
        // one mutated.
        ArrayList items = (ArrayList) CollectionsKt.toMutableList((List) mutableState.getValue());
        // Removal happens before insertion. For [A,B,C,D] moving index 0 to 2, removal gives
        // [B,C,D] and insertion gives [B,C,A,D]. An index outside the list throws.
        items.add(lazyListItemInfo2.getIndex(), items.remove(lazyListItemInfo.getIndex()));
        mutableState.setValue(items);
        return Unit.INSTANCE;
    }
}
