package app.telvolin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceActionContinuation extends ContinuationImpl {
    public Object first;
    public Object fourth;
    public final IconComponents this$0;

    public Object second;

    public Object third;
    public Object result;
    public int label;

    public ServiceActionContinuation(IconComponents iconComponents, Continuation continuation) {
        super(continuation);
        this.this$0 = iconComponents;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // Stores the resumed value in result, then re-enters runServiceAction with null arguments
        // and this object as its continuation.
        return IconComponents.runServiceAction(this.this$0, null, null, null, this);
    }
}
