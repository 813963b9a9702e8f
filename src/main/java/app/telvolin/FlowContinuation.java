package app.telvolin;

/**
 * Continuation for ReleaseFetcher.isTarballArchive. invokeSuspend stores the result and calls it
 * again with this object.
 */
public final class FlowContinuation extends o3.c_2 {
    public Object result;
    public int label;
    public final ReleaseFetcher this$0;

    public FlowContinuation(ReleaseFetcher releaseFetcher, m3.e_2 continuation) {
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
