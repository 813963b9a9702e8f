package app.ui.component;

import androidx.compose.runtime.MutableState;

/**
 * Effect body that hands loading for path to a separate LoadItemsCoroutine, passing the trigger
 * and the three states on unchanged.
 */
public final class StateRefreshEffect extends o3.i_2 implements u3.e_2 {
    public final d4.d0_2 $coroutineScope;
    public final int $refreshTrigger;
    public final String $path;
    public final MutableState $isLoading;
    public final MutableState $hasError;
    public final MutableState $isRefreshing;

    public StateRefreshEffect(d4.d0_2 coroutineScope, int i, String str, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, m3.e_2 continuation) {
        super(2, continuation);
        this.$coroutineScope = coroutineScope;
        this.$refreshTrigger = i;
        this.$path = str;
        this.$isLoading = mutableState;
        this.$hasError = mutableState2;
        this.$isRefreshing = mutableState3;
    }

    @Override
    public final m3.e_2 create(Object obj, m3.e_2 continuation) {
        // Each run gets a fresh instance carrying the same captured values.
        return new StateRefreshEffect(this.$coroutineScope, this.$refreshTrigger, this.$path, this.$isLoading, this.$hasError, this.$isRefreshing, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((StateRefreshEffect) create(obj, (m3.e_2) continuation)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m3.h_2.J1(obj);
        StateRefreshEffect $this$LaunchedEffect = this;
        // Loading runs as its own coroutine in the outer scope
        LoadItemsCoroutine pathResolver = new LoadItemsCoroutine(this.$refreshTrigger, this.$path, this.$isLoading, this.$hasError, this.$isRefreshing, null);
        // The result of this call is discarded, and the effect completes straight after it.
        p3.b_2.s0($this$LaunchedEffect.$coroutineScope, null, 0, pathResolver, 3);
        return j3.k_2.a;
    }
}
