/*
 * Coroutine body that makes exactly one check per launch, with no loop or delay. When the
 * repository reports it is loaded and the view model lists no containers, it calls startScan;
 * otherwise it returns without doing anything.
 */
package app.ui.screen;

import app.container.ContainerRepository;
import app.container.ContainerViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Starts a container scan once the repository is ready and no runtimes are known yet.
public final class StatusPollLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContainerRepository manager;
    public final ContainerViewModel containerState;

    public StatusPollLambda(ContainerRepository containerRepository, ContainerViewModel containerViewModel, Continuation continuation) {
        super(2, continuation);
        this.manager = containerRepository;
        this.containerState = containerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new StatusPollLambda(this.manager, this.containerState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StatusPollLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // If the repository is not loaded yet, this run neither scans nor retries; only a later
        // launch can start a scan.
        if (this.manager.isLoaded()) {
            ContainerViewModel containerViewModel = this.containerState;
            // A non-empty list, even one with a single container, suppresses the scan, so
            // containers already listed are never rescanned from here.
            if (containerViewModel.getContainers().isEmpty()) {
                containerViewModel.startScan();
            }
        }
        return Unit.INSTANCE;
    }
}
