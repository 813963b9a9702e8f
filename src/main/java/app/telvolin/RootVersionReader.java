/*
 * Reads the root tool's version by running su -v on a background coroutine and returns the first
 * output line trimmed, or "Unknown".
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

public final class RootVersionReader extends SuspendLambda implements Function2<Object, Object, Object> {
    public RootVersionReader(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RootVersionReader(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RootVersionReader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This default is kept after a failed exit, after empty output, or when an exception is
        // swallowed below.
        String str = "Unknown";
        ResultKt.throwOnFailure(obj);
        try {
            Shell.Result exec = Shell.cmd("su -v").exec();
            if (exec.isSuccess() && !exec.getOut().isEmpty()) {
                // Only the first line is used; output "  1.2 " followed by more lines yields
                // "1.2".
                str = StringsKt.trim((String) exec.getOut().get(0)).toString();
            }
        } catch (Exception unused) {
        }
        return str;
    }
}
