/*
 * Resumption state for ReleaseFetcher.isTarballArchive. invokeSuspend stores the resumed value in
 * result, sets the sign bit of label and calls isTarballArchive again with null arguments and this
 * object as the continuation.
 */
package app.telvolin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReleaseFetcher this$0;

    public FlowContinuation(ReleaseFetcher releaseFetcher, Continuation continuation) {
        super(continuation);
        this.this$0 = releaseFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isTarballArchive(null, null, this);
    }
}
