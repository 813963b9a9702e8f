/*
 * Coroutine body that derives one Boolean from five: allToggled becomes true when all five toggle
 * states are true and false otherwise. It reads only the five states and writes only allToggled.
 * create copies the six captured states onto a new continuation, and invoke runs that copy at once
 * and returns Unit.
 */
package app.ui.component;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MasterToggleUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $toggle1State;
    public final MutableState $toggle2State;
    public final MutableState $toggle3State;
    public final MutableState $toggle4State;
    public final MutableState $toggle5State;
    public final MutableState $allToggled;

    public MasterToggleUpdater(MutableState toggle1State, MutableState toggle2State, MutableState toggle3State, MutableState toggle4State, MutableState toggle5State, MutableState allToggled, Continuation continuation) {
        super(2, continuation);
        this.$toggle1State = toggle1State;
        this.$toggle2State = toggle2State;
        this.$toggle3State = toggle3State;
        this.$toggle4State = toggle4State;
        this.$toggle5State = toggle5State;
        this.$allToggled = allToggled;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MasterToggleUpdater(this.$toggle1State, this.$toggle2State, this.$toggle3State, this.$toggle4State, this.$toggle5State, this.$allToggled, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        MasterToggleUpdater task = (MasterToggleUpdater)this.create(((CoroutineScope)scope), ((Continuation)continuation));
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Stops at the first false state, so later states are not read; true, true, false, true,
        // true stops at the third and writes false. Each state must hold a non-null Boolean or the
        // cast and unboxing throw.
        if(!((Boolean)this.$toggle1State.getValue()).booleanValue() || !((Boolean)this.$toggle2State.getValue()).booleanValue() || !((Boolean)this.$toggle3State.getValue()).booleanValue() || !((Boolean)this.$toggle4State.getValue()).booleanValue() || !((Boolean)this.$toggle5State.getValue()).booleanValue()) {
            this.$allToggled.setValue(Boolean.FALSE);
        }
        else {
            // Reached only when all five states read true.
            this.$allToggled.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
