/*
 * Suspension frame for ReleaseFetcher.getAssets: it saves the value it is resumed with and calls
 * getAssets again with itself as the continuation.
 */
package app.telvolin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation that resumes ReleaseFetcher.getAssets.
public final class RootfsCatalogContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final ReleaseFetcher this$0;

    public RootfsCatalogContinuation(ReleaseFetcher releaseFetcher, Continuation continuation) {
        super(continuation);
        this.this$0 = releaseFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        // The sign bit of label marks a resumption. Both arguments are null on re-entry, and a
        // result that is not the suspension marker is boxed.
        this.label |= Integer.MIN_VALUE;
        Object assets = this.this$0.getAssets(null, null, this);
        return assets == CoroutineSingletons.COROUTINE_SUSPENDED ? assets : Results.box(assets);
    }
}
