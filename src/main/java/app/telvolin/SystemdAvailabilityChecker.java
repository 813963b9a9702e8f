/*
 * Checks on a background coroutine whether systemctl can be found inside the named container, by
 * running command -v systemctl there and looking for a printed path.
 */
package app.telvolin;

import com.topjohnwu.superuser.Shell;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class SystemdAvailabilityChecker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $containerName;

    public SystemdAvailabilityChecker(String str, Continuation continuation) {
        super(2, continuation);
        this.$containerName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SystemdAvailabilityChecker(this.$containerName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SystemdAvailabilityChecker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            // The container name is single-quoted with embedded quotes escaped for the shell
            Shell.Result exec = Shell.cmd("/data/local/Telvolin/bin/telvolin --name='" + StringsKt.replace(this.$containerName, "'", "'\\''", false) + "' run 'command -v systemctl'").exec();
            // A non-zero exit, which command -v gives when the name is not found, falls through to
            // FALSE.
            if (exec.isSuccess()) {
                List<String> out = exec.getOut();
                // An empty output list gives FALSE even on success; otherwise the first line that
                // is non-blank after trimming returns TRUE, so ["", "/usr/bin/systemctl"] gives
                // TRUE and ["  "] gives FALSE.
                if (!(out instanceof Collection) || !out.isEmpty()) {
                    Iterator<String> it = out.iterator();
                    while (it.hasNext()) {
                        if (StringsKt.trim((String) it.next()).toString().length() > 0) {
                            return Boolean.TRUE;
                        }
                    }
                }
            }
            return Boolean.FALSE;
        } catch (Exception unused) {
            // Shell exceptions are swallowed and reported as systemctl being unavailable.
            return Boolean.FALSE;
        }
    }
}
