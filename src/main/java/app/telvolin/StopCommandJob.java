/*
 * Coroutine body that forwards its command string to the sink of its ContainerLogger together with
 * the integer 6. invoke builds a fresh instance through create, keeping the same logger and
 * command, and runs it at once with Unit, so each call reaches the sink once and returns Unit.
 */
package app.telvolin;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StopCommandJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContainerLogger host;
    public final String command;

    public StopCommandJob(ContainerLogger scope, String command, Continuation continuation) {
        super(2, continuation);
        host = scope;
        this.command = command;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StopCommandJob(host, command, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StopCommandJob createJob = (StopCommandJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        createJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the exception held in a failed resume result before the sink is called.
        ResultKt.throwOnFailure(result);
        // Hands the command to the host's sink with code 6
        host.sink.invoke(new Integer(6), command);
        return Unit.INSTANCE;
    }
}
