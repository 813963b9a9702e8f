package app.ui.screen;

public final class ContinuationCall extends o3.c_2 {

    public Object L$0;

    public Object L$1;
    public Object L$2;

    public ScreenPage L$3;

    public Object result;
    public int label;

    public ContinuationCall(m3.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters handlePage with this object as the last
        // argument and null for the others.
        this.label |= Integer.MIN_VALUE;
        return MainTabScreenKt.handlePage(null, null, null, null, null, this);
    }
}
