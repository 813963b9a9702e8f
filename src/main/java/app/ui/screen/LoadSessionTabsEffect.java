/*
 * Coroutine body that restores terminal tabs for one container from
 * TerminalSessionService.sessions. invoke binds a fresh copy to the new continuation through
 * create and runs invokeSuspend with Unit. When the gate passes, it adds a TerminalTab for each
 * matching session and selects the last one, or sets showUserPicker when the container has none.
 * PruneTabsEffect later removes tabs whose sessions are gone.
 */
package app.ui.screen;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.telvolin.app.service.TerminalSessionService;

import model.ContainerState;
import model.SessionInfo;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class LoadSessionTabsEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SnapshotStateList tabs;
    public final MutableState currentSession;
    public final MutableState titleLoaded;
    public final String containerName;
    public final MutableState hostname;
    public final MutableState selectedTabId;
    public final MutableState showUserPicker;

    public LoadSessionTabsEffect(SnapshotStateList snapshotStateList, MutableState currentSession, MutableState titleLoaded, String containerName, MutableState hostname, MutableState selectedTabId, MutableState showUserPicker, Continuation continuation) {
        super(2, continuation);
        this.tabs = snapshotStateList;
        this.currentSession = currentSession;
        this.titleLoaded = titleLoaded;
        this.containerName = containerName;
        this.hostname = hostname;
        this.selectedTabId = selectedTabId;
        this.showUserPicker = showUserPicker;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadSessionTabsEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadSessionTabsEffect(this.tabs, this.currentSession, this.titleLoaded, this.containerName, this.hostname, this.selectedTabId, this.showUserPicker, continuation);
    }

    // Opens a tab for every running session of this container, or flags that there is none.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Runs only with a current session, a loaded title and no open tabs, so running it again
        // never duplicates tabs.
        if (((ContainerState) this.currentSession.getValue()) == null || !((Boolean) this.titleLoaded.getValue()).booleanValue() || !this.tabs.isEmpty()) {
            return Unit.INSTANCE;
        }
        // Filters the shared sessions map to entries whose SessionInfo.containerName equals this
        // container, keeping the source map's iteration order in a LinkedHashMap.
        Map sessions = TerminalSessionService.sessions;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) sessions.entrySet()) {
            if (Intrinsics.areEqual(((SessionInfo) entry.getValue()).containerName, this.containerName)) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        if (!linkedHashMap.isEmpty()) {
            for (Map.Entry sessionEntry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                String sessionId = (String) sessionEntry.getKey();
                SessionInfo sessionInfo = (SessionInfo) sessionEntry.getValue();
                // The tab id is the session id, which lets PruneTabsEffect match it against the
                // session keys. The label joins the user and the current hostname: user root and
                // hostname box give root@box.
                this.tabs.add(new TerminalTab(sessionId, sessionInfo.user, sessionInfo.user + "@" + ((String) this.hostname.getValue())));
            }
            // Finds the last key in filtered order. A keySet is a Set, not a List, so the iterator
            // walk runs. The empty branch cannot throw, because the map was checked as non-empty
            // above.
            Iterable iterable = linkedHashMap.keySet();
            Object last;
            if (iterable instanceof List) {
                last = CollectionsKt.last((List) iterable);
            } else {
                Iterator iterator = iterable.iterator();
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection is empty.");
                }
                last = iterator.next();
                while (iterator.hasNext()) {
                    last = iterator.next();
                }
            }
            String lastSessionId = (String) last;
            // Selects the last tab added: with sessions s1 then s2 for this container, tabs s1 and
            // s2 are added and s2 is selected.
            this.selectedTabId.setValue(lastSessionId);
        } else {
            // With no session for this container, tabs stay empty, so a later run with the same
            // states passes the gate and reaches this branch again.
            this.showUserPicker.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
