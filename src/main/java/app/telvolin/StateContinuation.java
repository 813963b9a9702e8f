/*
 * Holds suspension state for ContainerManager2.execute: three untyped slots, a LogSink and the
 * last resumed value. On resume it records the value, sets the sign bit of label and re-enters
 * execute with null arguments and itself as the continuation.
 */
package app.telvolin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public LogSink logger;
    public Object result;
    public int label;
    public final ContainerManager2 this$0;

    public StateContinuation(ContainerManager2 containerManager2, Continuation $completion) {
        super($completion);
        this.this$0 = containerManager2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object outcome;
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        outcome = ContainerManager2.execute(this.this$0, null, null, null, this);
        return outcome;
    }
}
