/*
 * Coroutine body that sets the captured $dialogState to true on every run and does nothing else.
 * Going back to false needs a separate write elsewhere.
 */
package app.ui.screen;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowDialogLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Boolean> $dialogState;

    public ShowDialogLambda(MutableState<Boolean> mutableState, Continuation continuation) {
        super(2, continuation);
        this.$dialogState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each launch gets a fresh instance holding the same state, so repeated launches all write
        // to one MutableState.
        return new ShowDialogLambda(this.$dialogState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowDialogLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Writes TRUE even when the flag is already true.
        this.$dialogState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
