/*
 * Coroutine body that falls back to the value "root" whenever the selected value is not one of the
 * given items; create and invoke build and run a fresh copy bound to a new continuation.
 */
package app.ui.component;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EnsureRootSelected extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List $items;
    public final MutableState $selectedState;

    public EnsureRootSelected(List items, MutableState selectedState, Continuation continuation) {
        super(2, continuation);
        this.$items = items;
        this.$selectedState = selectedState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EnsureRootSelected(this.$items, this.$selectedState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        EnsureRootSelected task = (EnsureRootSelected)this.create(((CoroutineScope)scope), ((Continuation)continuation));
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutableState selected = this.$selectedState;
        // Membership uses equals; items ["a", "b"] with "c" selected sets "root". "root" is
        // written even when it is absent from items, so a later run with the same list writes it
        // again.
        if(!this.$items.contains(selected.getValue())) {
            selected.setValue("root");
        }
        return Unit.INSTANCE;
    }
}
