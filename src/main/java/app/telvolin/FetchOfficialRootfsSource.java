/*
 * Suspendable block with no captured values. It fetches assets from the result of
 * DS.INSTANCE.apiManagedAssets on ReleaseFetcher's base URL and labels them with the source name
 * "Telvolin Official".
 */
package app.telvolin;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FetchOfficialRootfsSource extends SuspendLambda implements Function2<Object, Object, Object> {
    public FetchOfficialRootfsSource(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored, and each run gets a fresh instance of arity 2 bound to
        // the given continuation.
        return new FetchOfficialRootfsSource(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchOfficialRootfsSource) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure value passed in is rethrown before any fetch starts.
        ResultKt.throwOnFailure(result);
        return ReleaseFetcher.fetchAssets(DS.INSTANCE.apiManagedAssets(ReleaseFetcher.INSTANCE.getBaseUrl()), "Telvolin Official");
    }
}
