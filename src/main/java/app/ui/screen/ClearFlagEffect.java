/*
 * Coroutine body that lowers a boolean flag once a condition state reads true. invoke binds a
 * fresh copy to the new continuation through create and runs invokeSuspend with Unit, so each run
 * sees both states as they are at that moment.
 */
package app.ui.screen;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearFlagEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final State condition;
    public final MutableState flag;

    public ClearFlagEffect(State state, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.condition = state;
        this.flag = mutableState;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ClearFlagEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearFlagEffect(this.condition, this.flag, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Both states are unboxed, so each must hold a non-null Boolean. The flag is written only
        // when both are true, so a run with the flag already false leaves the state untouched.
        if (((Boolean) this.condition.getValue()).booleanValue() && ((Boolean) this.flag.getValue()).booleanValue()) {
            this.flag.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
