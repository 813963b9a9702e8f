/*
 * Writes a drop-in override.conf for a systemd unit inside the named container and reloads
 * systemd, returning the shell output, errors and exit code as a ShellCommandResult. The unit name
 * is checked first, and the file content passes through the command as base64.
 */
package app.telvolin;

import android.util.Base64;

import com.topjohnwu.superuser.Shell;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class UnitOverrideWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $unitName;
    public final String $content;
    public final String $containerName;

    public UnitOverrideWriter(String str, String str2, String str3, Continuation continuation) {
        super(2, continuation);
        this.$unitName = str;
        this.$content = str2;
        this.$containerName = str3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UnitOverrideWriter(this.$unitName, this.$content, this.$containerName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UnitOverrideWriter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List listOf;
        ResultKt.throwOnFailure(obj);
        // A name rejected by SAFE_NAME_PATTERN never reaches the shell; the result has no output,
        // the message as its only error line, and code 2.
        if (!NamePatterns.SAFE_NAME_PATTERN.matches(this.$unitName)) {
            listOf = CollectionsKt.listOf("Invalid unit name: " + this.$unitName);
            return new ShellCommandResult(EmptyList.INSTANCE, listOf, 2);
        }
        String str = this.$unitName;
        String dropInDir = "/etc/systemd/system/" + str + ".d";
        // For unit foo.service the file lands at /etc/systemd/system/foo.service.d/override.conf.
        String overridePath = "/etc/systemd/system/" + str + ".d" + "/override.conf";
        byte[] bytes = this.$content.getBytes(Charsets.UTF_8);
        // The content is passed base64-encoded so that it needs no shell quoting
        String encodeToString = Base64.encodeToString(bytes, 2);
        // The steps are joined by &&, so a failed mkdir or write stops before the reload and its
        // exit code is returned; only daemon-reload has its stderr merged into stdout.
        Shell.Result exec = Shell.cmd("/data/local/Telvolin/bin/telvolin --name='" + StringsKt.replace(this.$containerName, "'", "'\\''", false) + "' run 'mkdir -p " + dropInDir + " && echo " + encodeToString + " | base64 -d > " + overridePath + " && systemctl daemon-reload 2>&1'").exec();
        return new ShellCommandResult(exec.getOut(), exec.getErr(), exec.getCode());
    }
}
