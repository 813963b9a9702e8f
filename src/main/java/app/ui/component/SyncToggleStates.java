/*
 * Coroutine body that pushes a master Boolean state down to five child states. With the master on,
 * all five become true; with it off, all five become false only if all five were true, and a mixed
 * set is left as is. The opposite direction, children to master, is what MasterToggleUpdater
 * computes. create copies the six captured states onto a new continuation, and invoke runs that
 * copy at once.
 */
package app.ui.component;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SyncToggleStates extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $masterToggle;
    public final MutableState $toggle1State;
    public final MutableState $toggle2State;
    public final MutableState $toggle3State;
    public final MutableState $toggle4State;
    public final MutableState $toggle5State;

    public SyncToggleStates(MutableState masterToggle, MutableState toggle1State, MutableState toggle2State, MutableState toggle3State, MutableState toggle4State, MutableState toggle5State, Continuation continuation) {
        super(2, continuation);
        this.$masterToggle = masterToggle;
        this.$toggle1State = toggle1State;
        this.$toggle2State = toggle2State;
        this.$toggle3State = toggle3State;
        this.$toggle4State = toggle4State;
        this.$toggle5State = toggle5State;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SyncToggleStates(this.$masterToggle, this.$toggle1State, this.$toggle2State, this.$toggle3State, this.$toggle4State, this.$toggle5State, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SyncToggleStates task = (SyncToggleStates)this.create(((CoroutineScope)scope), ((Continuation)continuation));
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The master is read once, before any child is written; every state must hold a non-null
        // Boolean or the cast and unboxing throw.
        if(((Boolean)this.$masterToggle.getValue()).booleanValue()) {
            // Writes happen even for children that are already true.
            this.$toggle1State.setValue(Boolean.TRUE);
            this.$toggle2State.setValue(Boolean.TRUE);
            this.$toggle3State.setValue(Boolean.TRUE);
            this.$toggle4State.setValue(Boolean.TRUE);
            this.$toggle5State.setValue(Boolean.TRUE);
        }
        else if(((Boolean)this.$toggle1State.getValue()).booleanValue() && ((Boolean)this.$toggle2State.getValue()).booleanValue() && ((Boolean)this.$toggle3State.getValue()).booleanValue() && ((Boolean)this.$toggle4State.getValue()).booleanValue() && ((Boolean)this.$toggle5State.getValue()).booleanValue()) {
            this.$toggle1State.setValue(Boolean.FALSE);
            this.$toggle2State.setValue(Boolean.FALSE);
            this.$toggle3State.setValue(Boolean.FALSE);
            this.$toggle4State.setValue(Boolean.FALSE);
            this.$toggle5State.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
