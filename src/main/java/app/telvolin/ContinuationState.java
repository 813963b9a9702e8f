/*
 * Saved state for a suspended ContainerManager2.performOperation: the spill fields keep its
 * locals, label holds the resume point, and result holds the value it resumes with. On resumption,
 * label's top bit is set and performOperation is re-entered with null arguments, with this object
 * carrying the state.
 */
package app.telvolin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {

    // Locals kept across suspension points
    public Object spill0;
    public Object spill1;
    public Object spill2;
    public Object spill3;
    public Object result;
    public int label;
    public final ContainerManager2 owner;

    public ContinuationState(ContainerManager2 manager, Continuation completion) {
        super((Continuation)completion);
        this.owner = manager;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= 0x80000000;
        return ContainerManager2.performOperation(this.owner, null, null, null, this);
    }
}
