/*
 * Suspendable block that fetches assets for one caller-given JSON URL and source name through
 * ReleaseFetcher.fetchAssets. invoke builds a fresh copy with the same two captured strings and
 * runs it with Unit.
 */
package app.telvolin;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadRootfsSource extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $jsonUrl;
    public final String $name;

    public LoadRootfsSource(String jsonUrl, String name, Continuation continuation) {
        super(2, continuation);
        this.$jsonUrl = jsonUrl;
        this.$name = name;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the captured URL and name, so each invocation runs in its own frame instead of
        // reusing this one.
        return new LoadRootfsSource(this.$jsonUrl, this.$name, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadRootfsSource) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure value passed in is rethrown before the fetch.
        ResultKt.throwOnFailure(result);
        return ReleaseFetcher.fetchAssets(this.$jsonUrl, this.$name);
    }
}
