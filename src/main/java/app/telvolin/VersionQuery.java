package app.telvolin;

import com.topjohnwu.superuser.Shell;

import app.text.o_2;
import d4.CoroutineScope;
import j3.Unit;
import m3.Continuation;
import m3.h_2;
import o3.SuspendLambda;
import u3.Function2;

/**
 * Returns the first output line of "telvolin version", or null.
 */
public final class VersionQuery extends SuspendLambda implements Function2 {

    public VersionQuery (int arity, Continuation continuation) {
        super(arity, (Continuation)continuation);
    }

    @Override
    public final Continuation create(Object input,  Continuation completion) {
        return new VersionQuery(2, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((VersionQuery)this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        h_2.J1(object);
        String version = null;
        try {
            // With 2>&1, error text shares stdout, so only the exit status separates a version
            // from an error message.
            Shell.Result result = Shell.cmd("/data/local/Telvolin/bin/telvolin version 2>&1").exec();
            // XOR with true negates the empty check, so only non-empty output is read.
            if (result.isSuccess()&&(result .getOut().isEmpty() ^ true)) {
                version = o_2.Q2( result .getOut().get(0)).toString();
            }
        }
        catch (Exception ignored) {
        }
        // Stays null on a non-zero exit, empty output or any exception.
        return version;
    }
}
