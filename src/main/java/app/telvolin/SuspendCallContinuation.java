package app.telvolin;

public final class SuspendCallContinuation extends o3.c_2 {

    public Object result;

    public int label;

    public final InfoLoader this$0;

    public SuspendCallContinuation(InfoLoader infoLoader, m3.e_2 continuation) {
        super(continuation);
        this.this$0 = infoLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, so loadInfo continues from label instead of
        // starting anew.
        this.label |= Integer.MIN_VALUE;
        Object loadInfo = this.this$0.loadInfo(null, null, this);
        return loadInfo == n3.a_2.COROUTINE_SUSPENDED ? loadInfo : new j3.g_2(loadInfo);
    }
}
