/*
 * Suspension frame for ContainerManager.runContainerCommand: it stores the value it is resumed
 * with and re-enters that method, passing itself as the continuation.
 */
package app.telvolin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation that resumes ContainerManager.runContainerCommand.
public final class ContainerWriterContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final ContainerManager this$0;

    public ContainerWriterContinuation(ContainerManager containerManager, Continuation continuation) {
        super(continuation);
        this.this$0 = containerManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        // Setting the sign bit of label marks this frame as being resumed before
        // runContainerCommand is re-entered with null arguments.
        this.label |= Integer.MIN_VALUE;
        Object runContainerCommand = this.this$0.runContainerCommand(null, null, null, this);
        // The suspension marker is passed back unchanged; any other result is boxed through
        // Results.box.
        return runContainerCommand == CoroutineSingletons.COROUTINE_SUSPENDED ? runContainerCommand : Results.box(runContainerCommand);
    }
}
