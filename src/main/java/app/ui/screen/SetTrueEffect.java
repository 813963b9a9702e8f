/*
 * Coroutine body that sets one boolean MutableState to true each time it runs, whatever its prior
 * value. invoke hands the captured state to a fresh copy through create and runs invokeSuspend
 * with Unit. throwOnFailure rethrows first if the coroutine resumed with a failure.
 */
package app.ui.screen;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetTrueEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState flag;

    public SetTrueEffect(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.flag = mutableState;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SetTrueEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SetTrueEffect(this.flag, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.flag.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
