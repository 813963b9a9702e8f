package app.telvolin;

/**
 * Coroutine body whose only work is ReleaseFetcher.fetchAssets with the URL and name it was built
 * with.
 */
public final class LoadRootfsSource extends o3.i_2 implements u3.e_2 {
    public final String $jsonUrl;
    public final String $name;

    public LoadRootfsSource(String jsonUrl, String name, m3.e_2 continuation) {
        super(2, continuation);
        this.$jsonUrl = jsonUrl;
        this.$name = name;
    }

    /**
     * Each new instance carries the same URL and name; the value argument is ignored.
     */
    @Override
    public final m3.e_2 create(Object value, m3.e_2 continuation) {
        return new LoadRootfsSource(this.$jsonUrl, this.$name, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadRootfsSource) create((d4.d0_2) scope, (m3.e_2) continuation)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        m3.h_2.J1(result);
        return ReleaseFetcher.fetchAssets(this.$jsonUrl, this.$name);
    }
}
