/*
 * Reads a systemd override file from inside a container. It runs the telvolin binary against the
 * named container and cats /etc/systemd/system/<service>.d/override.conf if that file is present,
 * returning its lines joined by newlines, or null otherwise.
 */
package app.telvolin;

import android.util.Log;

import com.topjohnwu.superuser.Shell;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class ContainerDeleteLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $containerName;
    public final String $serviceName;

    public ContainerDeleteLambda(String serviceName, String containerName, Continuation continuation) {
        super(2, continuation);
        this.$serviceName = serviceName;
        this.$containerName = containerName;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ContainerDeleteLambda(this.$serviceName, this.$containerName, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ContainerDeleteLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A service name that does not match NamePatterns.SAFE_NAME_PATTERN returns null before
        // any shell command is built.
        if (!NamePatterns.SAFE_NAME_PATTERN.matches(this.$serviceName)) {
            return null;
        }
        try {
            // For service "foo.service" this gives "/etc/systemd/system/foo.service.d".
            String str = "/etc/systemd/system/" + this.$serviceName + ".d";
            // Single-quote the container name for the shell
            String quotedName = "'" + StringsKt.replace(this.$containerName, "'", "'\\''", false) + "'";
            Shell.Result commandResult = Shell.cmd("/data/local/Telvolin/bin/telvolin --name=" + quotedName + " run '[ -f " + str + "/override.conf ] && cat " + str + "/override.conf'").exec();
            // A missing file makes the [ -f ] test fail, so cat never runs and nothing is printed,
            // which lands in the null branch. The limit of -1 means every line is joined with no
            // truncation.
            if (commandResult.isSuccess() && !commandResult.getOut().isEmpty()) {
                return CollectionsKt.joinToString(commandResult.getOut(), "\n", "", "", -1, "...", null);
            }
            return null;
        } catch (Exception e) {
            Log.e("ContainerSystemdManager", "Error reading override.conf for ".concat(this.$serviceName), e);
            return null;
        }
    }
}
