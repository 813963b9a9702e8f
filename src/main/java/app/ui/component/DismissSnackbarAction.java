/*
 * Coroutine body that dismisses the captured snackbar when run; create binds the captured
 * SnackbarData to a new continuation, and invoke runs that copy at once.
 */
package app.ui.component;

import androidx.compose.material3.SnackbarData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DismissSnackbarAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SnackbarData $snackbarData;

    public DismissSnackbarAction(SnackbarData snackbarData, Continuation continuation) {
        super(2, continuation);
        this.$snackbarData = snackbarData;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DismissSnackbarAction(this.$snackbarData, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DismissSnackbarAction action = (DismissSnackbarAction)this.create(((CoroutineScope)scope), ((Continuation)continuation));
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped and Unit returned directly, which holds because
        // this body never suspends.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // In Material3 this resumes the pending showSnackbar call with a dismissed result.
        this.$snackbarData.dismiss();
        return Unit.INSTANCE;
    }
}
