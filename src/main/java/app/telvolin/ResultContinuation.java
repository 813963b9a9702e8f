/*
 * Resumption state for ContainerManager2.runForResult. On resume it stores the incoming value,
 * sets label's top bit and calls runForResult again with null arguments and itself. The suspension
 * marker is passed back untouched, and a finished value goes through Results.box.
 */
package app.telvolin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ContainerManager2 owner;

    public ResultContinuation(ContainerManager2 manager, Continuation completion) {
        super((Continuation)completion);
        this.owner = manager;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        object = this.owner.runForResult(null, null, null, null, this);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Results.box(object);
    }
}
