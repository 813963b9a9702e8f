/*
 * Coroutine body that reads a process id from a pid file through a root shell and sends that
 * process SIGUSR2; it returns Unit in every case, so callers learn nothing about whether the
 * signal went out.
 */
package app.telvolin;

import com.topjohnwu.superuser.Shell;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class DaemonSignaler extends SuspendLambda implements Function2<Object, Object, Object> {

    public DaemonSignaler(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DaemonSignaler) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DaemonSignaler(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // stderr is discarded, so a missing file shows up only as a failed result or empty output.
        Shell.Result exec = Shell.cmd("cat /data/local/Telvolin/droidspacesd.pid 2>/dev/null").exec();
        if (exec.isSuccess()) {
            if (!exec.getOut().isEmpty()) {
                String trim = StringsKt.trim((String) exec.getOut().get(0)).toString();
                // A file holding "1234\n" trims to "1234" and runs "kill -USR2 1234"; a blank
                // first line sends nothing.
                if (trim.length() > 0) {
                    Shell.cmd("kill -USR2 " + trim + " 2>/dev/null").exec();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
