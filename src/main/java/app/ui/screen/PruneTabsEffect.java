package app.ui.screen;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.telvolin.app.service.TerminalSessionService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * Drops tabs whose session has ended and keeps the selection on a tab that still exists.
 */
public final class PruneTabsEffect extends o3.i_2 implements u3.e_2 {

    public final SnapshotStateList tabs;
    public final u3.a_2 onAllClosed;

    public final MutableState selectedTabId;

    public PruneTabsEffect(SnapshotStateList snapshotStateList, u3.a_2 onAllClosed, MutableState mutableState, m3.e_2 continuation) {
        super(2, continuation);
        this.tabs = snapshotStateList;
        this.onAllClosed = onAllClosed;
        this.selectedTabId = mutableState;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PruneTabsEffect) create((d4.d0_2) scope, (m3.e_2) completion)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final m3.e_2 create(Object value, m3.e_2 continuation) {
        return new PruneTabsEffect(this.tabs, this.onAllClosed, this.selectedTabId, continuation);
    }

    // Removes tabs whose sessions are gone and moves the selection if it was among them.
    @Override
    public final Object invokeSuspend(Object result) {
        m3.h_2.J1(result);
        Set setKeySet = TerminalSessionService.sessions.keySet();
        SnapshotStateList snapshotStateList = this.tabs;
        ArrayList arrayList = new ArrayList();
        for (Object tab : snapshotStateList) {
            // A tab is stale when its id is no longer a key in TerminalSessionService.sessions.
            if (!setKeySet.contains(((TerminalTab) tab).id)) {
                arrayList.add(tab);
            }
        }
        // Nothing is stale, so it returns before tabs or selection change.
        if (arrayList.isEmpty()) {
            return j3.k_2.a;
        }
        ArrayList closedIds = new ArrayList(k3.s.Z1(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            closedIds.add(((TerminalTab) it.next()).id);
        }
        boolean selectedClosed = closedIds.contains((String) this.selectedTabId.getValue());
        this.tabs.removeAll(arrayList);
        // If every tab closed, onAllClosed runs and the selection is left as is. Otherwise a
        // closed selection moves to the last remaining tab.
        if (this.tabs.isEmpty()) {
            this.onAllClosed.invoke();
        } else if (selectedClosed) {
            this.selectedTabId.setValue((String) ((TerminalTab) k3.v_2.Q2(this.tabs)).id);
        }
        return j3.k_2.a;
    }
}
