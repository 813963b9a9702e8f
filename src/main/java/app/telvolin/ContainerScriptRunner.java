/*
 * Runs a script through the telvolin binary on a background coroutine and reports the result as a
 * Pair of a success flag and stdout lines. create copies the three captured strings into a fresh
 * instance, and invoke runs that instance once with Unit as the resume value.
 */
package app.telvolin;

import android.util.Log;

import com.topjohnwu.superuser.Shell;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs a base64-encoded check script (chksystemd.sh, chkopenrc.sh or chkprocd.sh, as its loader
 * caches it) inside the named container and pairs the success flag with the output lines.
 */
public final class ContainerScriptRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $script;
    public final String $containerName;
    public final String $args;

    public ContainerScriptRunner(String script, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.$script = script;
        this.$containerName = str;
        this.$args = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContainerScriptRunner(this.$script, this.$containerName, this.$args, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContainerScriptRunner) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String script = this.$script;
        EmptyList emptyList = EmptyList.INSTANCE;
        // A null script skips the shell entirely and yields (false, empty list), the same shape as
        // a failure.
        if (script == null) {
            return new Pair(Boolean.FALSE, emptyList);
        }
        try {
            // The script is held base64-encoded and decoded inside the container before running
            Shell.Result exec = Shell.cmd("/data/local/Telvolin/bin/telvolin --name='" + StringsKt.replace(this.$containerName, "'", "'\\''", false) + "' run 'echo " + script + " | base64 -d | sh -s -- " + StringsKt.replace(this.$args, "'", "'\\''", false) + "'").exec();
            // Only stdout is returned and stderr lines are dropped; the flag is true only when the
            // whole command exits with code zero.
            return new Pair(Boolean.valueOf(exec.isSuccess()), exec.getOut());
        } catch (Exception e) {
            // Exceptions are logged and not rethrown, so callers cannot tell a thrown failure from
            // a non-zero exit.
            Log.e("ContainerSystemdManager", "Error running script", e);
            return new Pair(Boolean.FALSE, emptyList);
        }
    }
}
