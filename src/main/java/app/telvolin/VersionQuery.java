/*
 * Asks the installed telvolin binary for its version, as a coroutine body, always through its
 * absolute path rather than through PATH.
 */
package app.telvolin;

import com.topjohnwu.superuser.Shell;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Returns the first output line of "telvolin version", or null.
 */
public final class VersionQuery extends SuspendLambda implements Function2<Object, Object, Object> {

    public VersionQuery (int arity, Continuation continuation) {
        super(arity, (Continuation)continuation);
    }

    @Override
    public final Continuation create(Object input,  Continuation completion) {
        return new VersionQuery(2, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((VersionQuery)this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        String version = null;
        try {
            Shell.Result result = Shell.cmd("/data/local/Telvolin/bin/telvolin version 2>&1").exec();
            // Because 2>&1 merges stderr into the output, an error message could be the first
            // line, but output is only used after a zero exit status. XOR with true is plain
            // negation.
            if (result.isSuccess()&&(result .getOut().isEmpty() ^ true)) {
                // Only the first line is used, trimmed. A failed run, empty output or an exception
                // leaves the result null.
                version = StringsKt.trim( result .getOut().get(0)).toString();
            }
        }
        catch (Exception ignored) {
        }
        return version;
    }
}
