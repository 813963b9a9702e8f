/*
 * Coroutine body that maps one captured ContainerState to a ModuleStatus and publishes it. It then
 * copies the repository's current running flag into a second UI state. Idle leaves both UI states
 * untouched. A ContainerState subtype outside the six checked ones throws
 * NoWhenBranchMatchedException. Each launch goes through create with the same captured status, so
 * relaunching republishes the same values.
 */
package app.ui.screen;

import androidx.compose.runtime.MutableState;

import app.container.ContainerRepository;
import app.telvolin.ContainerState;
import app.telvolin.Failed;
import app.telvolin.Idle;
import app.telvolin.NoneState;
import app.telvolin.DefaultHolder;
import app.telvolin.Ready;
import app.telvolin.Stopped;
import app.ui.component.ModuleStatus;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Translates the container state into a module status and refreshes the running flag.
public final class InstallStatusUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContainerState $status;
    public final MutableState<ModuleStatus> $statusState;
    /**
     * Only its running state is used, and it is read after the status has been written.
     */
    public final ContainerRepository manager;
    public final MutableState<Boolean> $isRunningState;

    public InstallStatusUpdater(ContainerState containerState, MutableState<ModuleStatus> mutableState, ContainerRepository containerRepository, MutableState<Boolean> mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$status = containerState;
        this.$statusState = mutableState;
        this.manager = containerRepository;
        this.$isRunningState = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new InstallStatusUpdater(this.$status, this.$statusState, this.manager, this.$isRunningState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InstallStatusUpdater) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ContainerState containerState = this.$status;
        // Idle returns before any write, so both UI states keep whatever values they held before.
        if (containerState instanceof Idle) {
            return Unit.INSTANCE;
        }
        ModuleStatus moduleStatus;
        // The mapping is fixed per type: NoneState to Working, DefaultHolder to UpdateAvailable,
        // Stopped to NotInstalled, Ready to Corrupted, Failed to ModuleMissing.
        if (containerState instanceof NoneState) {
            moduleStatus = ModuleStatus.Working;
        } else if (containerState instanceof DefaultHolder) {
            moduleStatus = ModuleStatus.UpdateAvailable;
        } else if (containerState instanceof Stopped) {
            moduleStatus = ModuleStatus.NotInstalled;
        } else if (containerState instanceof Ready) {
            moduleStatus = ModuleStatus.Corrupted;
        } else {
            if (!(containerState instanceof Failed)) {
                if (!(containerState instanceof Idle)) {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
            moduleStatus = ModuleStatus.ModuleMissing;
        }
        // Both writes happen only on the five mapped branches, with the status written first.
        this.$statusState.setValue(moduleStatus);
        // This is a one-time read of the running flag, not an observation. A later change reaches
        // $isRunningState only through another launch.
        Boolean running = this.manager.getRunningState().getValue();
        this.$isRunningState.setValue(running);
        return Unit.INSTANCE;
    }
}
