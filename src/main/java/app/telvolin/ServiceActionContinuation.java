package app.telvolin;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceActionContinuation extends ContinuationImpl {
    public Object first;
    public Object fourth;
    public final ServiceActions this$0;

    public Object second;

    public Object third;
    public Object result;
    public int label;

    public ServiceActionContinuation(ServiceActions serviceActions, Continuation continuation) {
        super(continuation);
        this.this$0 = serviceActions;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // Stores the resumed value in result and hands it on (a failure is rethrown): runAction
        // suspends only in its tail call, so the resumed value is its result.
        ResultKt.throwOnFailure(obj);
        return obj;
    }
}
