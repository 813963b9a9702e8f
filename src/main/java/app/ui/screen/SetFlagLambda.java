/*
 * Coroutine body that sets one captured Boolean state to true on every run. It never writes false,
 * so resetting is left to whoever owns the state.
 */
package app.ui.screen;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetFlagLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Boolean> $flagState;

    public SetFlagLambda(MutableState<Boolean> mutableState, Continuation continuation) {
        super(2, continuation);
        this.$flagState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each launch copies the same state into a fresh instance, so every launch writes to the
        // same MutableState.
        return new SetFlagLambda(this.$flagState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetFlagLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Writes TRUE even when the value is already true.
        this.$flagState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
