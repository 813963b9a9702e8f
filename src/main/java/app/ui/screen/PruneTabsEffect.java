/*
 * Coroutine body that drops tabs whose ids are no longer keys of TerminalSessionService.sessions.
 * invoke binds a fresh copy to the new continuation through create and runs invokeSuspend with
 * Unit. The onAllClosed callback fires when pruning leaves no tabs.
 */
package app.ui.screen;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.telvolin.app.service.TerminalSessionService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PruneTabsEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SnapshotStateList tabs;
    public final Function0 onAllClosed;

    public final MutableState selectedTabId;

    public PruneTabsEffect(SnapshotStateList snapshotStateList, Function0 onAllClosed, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.tabs = snapshotStateList;
        this.onAllClosed = onAllClosed;
        this.selectedTabId = mutableState;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PruneTabsEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PruneTabsEffect(this.tabs, this.onAllClosed, this.selectedTabId, continuation);
    }

    // Removes tabs whose sessions are gone and moves the selection if it was among them.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Set setKeySet = TerminalSessionService.sessions.keySet();
        SnapshotStateList snapshotStateList = this.tabs;
        ArrayList arrayList = new ArrayList();
        // Collects the stale tabs first rather than removing them while iterating the state list.
        for (Object tab : snapshotStateList) {
            if (!setKeySet.contains(((TerminalTab) tab).id)) {
                arrayList.add(tab);
            }
        }
        // With nothing stale, it returns without writing to the tabs or the selection.
        if (arrayList.isEmpty()) {
            return Unit.INSTANCE;
        }
        ArrayList closedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            closedIds.add(((TerminalTab) it.next()).id);
        }
        // selectedTabId holds a String. A null selection is never in closedIds, so it counts as
        // not closed.
        boolean selectedClosed = closedIds.contains((String) this.selectedTabId.getValue());
        this.tabs.removeAll(arrayList);
        // When every tab is gone, it calls onAllClosed and leaves selectedTabId as it is;
        // otherwise a closed selection moves to the last remaining tab. Example: tabs a, b and c
        // with b selected and sessions {a, c} lose b and select c; with no sessions, all three go
        // and onAllClosed runs.
        if (this.tabs.isEmpty()) {
            this.onAllClosed.invoke();
        } else if (selectedClosed) {
            this.selectedTabId.setValue((String) ((TerminalTab) CollectionsKt.last(this.tabs)).id);
        }
        return Unit.INSTANCE;
    }
}
