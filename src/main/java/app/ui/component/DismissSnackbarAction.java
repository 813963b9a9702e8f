package app.ui.component;

import androidx.compose.material3.SnackbarData;
import concurrency.CoroutineScope;
import core.Unit;
import coroutines.SuspendLambda;
import functions.Function2;
import runtime.Continuation;
import runtime.Intrinsics;

/**
 * Coroutine body that dismisses one snackbar. It captures the snackbar at construction, and
 * create() copies that same snackbar into each new instance.
 */
public final class DismissSnackbarAction extends SuspendLambda implements Function2 {
    public final SnackbarData $snackbarData;

    public DismissSnackbarAction(SnackbarData snackbarData, Continuation continuation) {
        super(2, continuation);
        this.$snackbarData = snackbarData;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DismissSnackbarAction(this.$snackbarData, continuation);
    }

    /**
     * Runs the body at once on a fresh instance and always returns Unit, never a suspension
     * marker.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        DismissSnackbarAction action = (DismissSnackbarAction)this.create(((CoroutineScope)scope), ((Continuation)continuation));
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Intrinsics.throwOnFailure(result);
        this.$snackbarData.dismiss();
        return Unit.INSTANCE;
    }
}
