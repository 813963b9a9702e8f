/*
 * Effect body that starts LoadItemsCoroutine with the captured refresh trigger, path and three
 * state holders, then returns without waiting. Because the launch targets the captured
 * coroutineScope rather than this block's own scope, the loading job's lifetime and cancellation
 * follow that scope, not this effect.
 */
package app.ui.component;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class StateRefreshEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope $coroutineScope;
    public final int $refreshTrigger;
    public final String $path;
    public final MutableState $isLoading;
    public final MutableState $hasError;
    public final MutableState $isRefreshing;

    public StateRefreshEffect(CoroutineScope coroutineScope, int i, String str, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.$coroutineScope = coroutineScope;
        this.$refreshTrigger = i;
        this.$path = str;
        this.$isLoading = mutableState;
        this.$hasError = mutableState2;
        this.$isRefreshing = mutableState3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies every captured value into a new instance; the scope argument obj is not stored.
        return new StateRefreshEffect(this.$coroutineScope, this.$refreshTrigger, this.$path, this.$isLoading, this.$hasError, this.$isRefreshing, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((StateRefreshEffect) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        StateRefreshEffect $this$LaunchedEffect = this;
        // Loading runs as its own coroutine in the outer scope
        LoadItemsCoroutine pathResolver = new LoadItemsCoroutine(this.$refreshTrigger, this.$path, this.$isLoading, this.$hasError, this.$isRefreshing, null);
        // EmptyCoroutineContext adds nothing to the scope's context, and DEFAULT start schedules
        // the job right away.
        BuildersKt.launch($this$LaunchedEffect.$coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, pathResolver);
        return Unit.INSTANCE;
    }
}
