/*
 * Coroutine body that sets two Boolean states to false when shouldReset is true and leaves them
 * untouched otherwise.
 */
package app.ui.component;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetToggles extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $shouldReset;
    public final MutableState $toggle1State;
    public final MutableState $toggle2State;

    public ResetToggles(boolean shouldReset, MutableState toggle1State, MutableState toggle2State, Continuation continuation) {
        super(2, continuation);
        this.$shouldReset = shouldReset;
        this.$toggle1State = toggle1State;
        this.$toggle2State = toggle2State;
    }

    /**
     * The value argument is ignored; only the captured flag and the two states move to the new
     * continuation.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MutableState toggle1State = this.$toggle1State;
        MutableState toggle2State = this.$toggle2State;
        return new ResetToggles(this.$shouldReset, toggle1State, toggle2State, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ResetToggles task = (ResetToggles)this.create(((CoroutineScope)scope), ((Continuation)continuation));
        Unit unit = Unit.INSTANCE;
        // Unit is returned directly because this body never suspends.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The flag is fixed when the instance is built and never re-read; with shouldReset false,
        // both states keep whatever they held, true or false.
        if(this.$shouldReset) {
            this.$toggle1State.setValue(Boolean.FALSE);
            this.$toggle2State.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
