package app.telvolin;

public final class FetchOfficialRootfsSource extends o3.i_2 implements u3.e_2 {
    public FetchOfficialRootfsSource(int arity, m3.e_2 continuation) {
        super(arity, continuation);
    }

    /**
     * Always builds with arity 2, whatever the constructor received.
     */
    @Override
    public final m3.e_2 create(Object value, m3.e_2 continuation) {
        return new FetchOfficialRootfsSource(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchOfficialRootfsSource) create((d4.d0_2) scope, (m3.e_2) continuation)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        m3.h_2.J1(result);
        return ReleaseFetcher.fetchAssets("https://rootfs-catalog.example/rootfs.json", "Telvolin Official");
    }
}
