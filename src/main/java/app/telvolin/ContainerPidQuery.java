/*
 * Asks the telvolin binary for the PID of a named container and returns a Pair of (running, pid):
 * (true, pid) for a positive integer, otherwise (false, null). Only the first output line is read
 * and the exit code is not checked, so that line alone decides the result.
 */
package app.telvolin;

import com.topjohnwu.superuser.Shell;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class ContainerPidQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $containerName;

    public ContainerPidQuery(String containerName, Continuation continuation) {
        super(2, continuation);
        this.$containerName = containerName;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ContainerPidQuery(this.$containerName, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ContainerPidQuery) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object pidPair;
        ResultKt.throwOnFailure(result);
        try {
            // Single-quote the container name for the shell
            String quotedName = "'" + StringsKt.replace(this.$containerName, "'", "'\\''", false) + "'";
            // The binary path is double-quoted, and 2>/dev/null keeps error text out of getOut()
            // so it cannot be mistaken for a PID.
            String str = "\"/data/local/Telvolin/bin/telvolin\" --name=" + quotedName + " pid 2>/dev/null";
            Shell.Result commandResult = Shell.cmd(str).exec();
            String pidText = (String) CollectionsKt.firstOrNull(commandResult.getOut());
            if (pidText != null) {
                // Trimming first means " 1234 " parses, and a blank line counts as empty.
                pidText = StringsKt.trim(pidText).toString();
            }
            // "NONE" or no output means the container is not running
            if (Intrinsics.areEqual(pidText, "NONE") || (pidText != null && pidText.length() == 0)) {
                pidText = null;
            }
            if (pidText == null) {
                return new Pair(Boolean.FALSE, null);
            }
            // Traces: "1234" gives (true, 1234), while "abc" and "0" give (false, null).
            Integer pid = StringsKt.toIntOrNull(pidText);
            // A null from StringsKt.toIntOrNull or a PID of zero or below also counts as not running.
            if (pid == null || pid.intValue() <= 0) {
                pidPair = null;
            } else {
                pidPair = new Pair(Boolean.TRUE, pid);
            }
            return pidPair == null ? new Pair(Boolean.FALSE, null) : pidPair;
        } catch (Exception e) {
            return new Pair(Boolean.FALSE, null);
        }
    }
}
