/*
 * Holds the suspended state of InfoLoader.loadInfo, namely its saved result and label, and
 * re-enters that method when the coroutine resumes.
 */
package app.telvolin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final InfoLoader this$0;

    public SuspendCallContinuation(InfoLoader infoLoader, Continuation continuation) {
        super(continuation);
        this.this$0 = infoLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label, so loadInfo knows it is being resumed with this
        // continuation rather than called afresh.
        this.label |= Integer.MIN_VALUE;
        Object loadInfo = this.this$0.loadInfo(null, null, this);
        return loadInfo == CoroutineSingletons.COROUTINE_SUSPENDED ? loadInfo : Results.box(loadInfo);
    }
}
