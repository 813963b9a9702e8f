/*
 * Keeps the saved locals and the resume label of a suspended ContainerManager.deleteRootfs call,
 * and re-enters that method when the awaited step completes.
 */
package app.telvolin;

import com.topjohnwu.superuser.Shell;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InstallerContinuation extends ContinuationImpl {
    public Object L$0;
    public CommandLogger L$1;
    public Shell.Result L$2;
    public Iterator L$3;
    public Object result;
    public int label;
    public final ContainerManager this$0;

    public InstallerContinuation(ContainerManager containerManager, Continuation continuation) {
        super(continuation);
        this.this$0 = containerManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the next deleteRootfs call as a resumption of this object
        // rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteRootfs(null, null, this);
    }
}
