/*
 * Suspend predicate that answers true only when the sheet value it is given is Expanded; each call
 * builds a fresh instance through create and evaluates it at once.
 */
package app.ui.component;

import androidx.compose.material3.SheetValue;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SheetExpandedPredicate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    public SheetExpandedPredicate(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity is always 2 here, whatever the current instance received, and the argument is
        // stored for invokeSuspend.
        SheetExpandedPredicate predicate = new SheetExpandedPredicate(2, continuation);
        predicate.value = obj;
        return predicate;
    }

    @Override
    public final Object invoke(Object sheetValue, Object continuation) {
        return ((SheetExpandedPredicate) create(sheetValue, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Identity comparison suffices because SheetValue is an enum with one instance per value.
        return Boolean.valueOf(this.value == SheetValue.Expanded);
    }
}
