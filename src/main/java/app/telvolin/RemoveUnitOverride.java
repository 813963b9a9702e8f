/*
 * Coroutine body that deletes a systemd unit's override.conf drop-in inside a named container,
 * reloads systemd, and returns the command's output, errors and exit code. The unit name is
 * checked against SAFE_NAME_PATTERN first, because it goes unescaped inside the single-quoted run
 * argument.
 */
package app.telvolin;

import com.topjohnwu.superuser.Shell;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class RemoveUnitOverride extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $containerName;
    public final String $unitName;

    public RemoveUnitOverride(String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.$unitName = str;
        this.$containerName = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs it straight through to
        // its result.
        return ((RemoveUnitOverride) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemoveUnitOverride(this.$unitName, this.$containerName, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = this.$unitName;
        // A rejected name returns exit code 2, with the message as the only error line, and runs
        // no command.
        if (!NamePatterns.SAFE_NAME_PATTERN.matches(str)) {
            return new ShellCommandResult(EmptyList.INSTANCE, CollectionsKt.listOf("Invalid unit name: ".concat(str)), 2);
        }
        // The container name is single-quoted for the shell, with embedded quotes escaped
        Shell.Result result = Shell.cmd(new String[]{new StringBuilder("/data/local/Telvolin/bin/telvolin --name=").append("'" + StringsKt.replace(this.$containerName, "'", "'\\''", false) + "'").append(" run 'rm -f ").append("/etc/systemd/system/" + str + ".d" + "/override.conf").append(" && rmdir --ignore-fail-on-non-empty ").append("/etc/systemd/system/" + str + ".d").append(" 2>/dev/null; systemctl daemon-reload 2>&1'").toString()}).exec();
        int code = result.getCode();
        List<String> out = result.getOut();
        List<String> err = result.getErr();
        return new ShellCommandResult(out, err, code);
    }
}
