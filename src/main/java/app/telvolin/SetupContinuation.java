package app.telvolin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state of ServiceInspector.inspect; setting the sign bit of label flags a resumption,
 * and inspect is re-entered with null arguments.
 */
public final class SetupContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public String L$2;
    public ShellCommandResult L$3;
    public Object result;
    public int label;
    public final ServiceInspector this$0;

    public SetupContinuation(ServiceInspector serviceInspector, Continuation completion) {
        super(completion);
        this.this$0 = serviceInspector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.inspect(null, null, this);
    }
}
