/*
 * Coroutine body that hands a captured list to ContainerViewModel.updateContainers when it runs.
 * Each start goes through invoke, which uses create to bind a fresh copy of the captured viewModel
 * and list to the caller's continuation, then runs invokeSuspend on that copy with Unit.
 */
package app.ui.screen;

import app.container.ContainerViewModel;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ApplyListEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ContainerViewModel viewModel;
    public final List list;

    public ApplyListEffect(ContainerViewModel containerViewModel, List list, Continuation continuation) {
        super(2, continuation);
        this.viewModel = containerViewModel;
        this.list = list;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ApplyListEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ApplyListEffect(this.viewModel, this.list, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so updateContainers is never
        // reached after an error.
        ResultKt.throwOnFailure(result);
        this.viewModel.updateContainers(this.list);
        return Unit.INSTANCE;
    }
}
