package app.telvolin;

// Continuation that resumes ContainerManager.runContainerCommand.
public final class ContainerWriterContinuation extends o3.c_2 {
    public Object L$0;
    public int label;
    public final ContainerManager this$0;

    public ContainerWriterContinuation(ContainerManager containerManager, m3.e_2 continuation) {
        super(continuation);
        this.this$0 = containerManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        // The sign bit marks a resume. runContainerCommand then continues from its saved state and
        // ignores the three null arguments.
        this.label |= Integer.MIN_VALUE;
        Object runContainerCommand = this.this$0.runContainerCommand(null, null, null, this);
        return runContainerCommand == n3.a_2.COROUTINE_SUSPENDED ? runContainerCommand : new j3.g_2(runContainerCommand);
    }
}
