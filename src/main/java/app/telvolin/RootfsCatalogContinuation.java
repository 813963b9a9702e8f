package app.telvolin;

// Continuation that resumes ReleaseFetcher.getAssets.
public final class RootfsCatalogContinuation extends o3.c_2 {
    public Object L$0;
    public int label;
    public final ReleaseFetcher this$0;

    public RootfsCatalogContinuation(ReleaseFetcher releaseFetcher, m3.e_2 continuation) {
        super(continuation);
        this.this$0 = releaseFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        // Setting the sign bit tells getAssets it is being resumed, so it reads its saved state
        // rather than its null arguments.
        this.label |= Integer.MIN_VALUE;
        Object assets = this.this$0.getAssets(null, null, this);
        return assets == n3.a_2.COROUTINE_SUSPENDED ? assets : new j3.g_2(assets);
    }
}
