/*
 * Runs an /etc/init.d service action inside a named container through the root shell and always
 * reports the outcome as a CommandResult rather than throwing. The service name and action are
 * checked first and rejected with exit code 2. The command then runs on a one-thread executor, so
 * it can be abandoned after 15 seconds with code 124. Any other exception becomes code 1 carrying
 * the exception message.
 */
package app.telvolin;

import android.util.Log;

import com.topjohnwu.superuser.Shell;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class OpenWrtServiceRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $action;
    public final String $containerName;
    public final String $serviceName;

    public OpenWrtServiceRunner(String serviceName, String action, String containerName, Continuation continuation) {
        super(2, continuation);
        this.$serviceName = serviceName;
        this.$action = action;
        this.$containerName = containerName;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new OpenWrtServiceRunner(this.$serviceName, this.$action, this.$containerName, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OpenWrtServiceRunner) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CommandResult commandResult;
        ResultKt.throwOnFailure(result);
        // The service name is pasted into the command without quoting, so it has to match
        // SAFE_NAME_PATTERN; otherwise nothing is run.
        if (!NamePatterns.SAFE_NAME_PATTERN.matches(this.$serviceName)) {
            return new CommandResult(EmptyList.INSTANCE, CollectionsKt.listOf("Invalid OpenWrt service name: ".concat(this.$serviceName)), 2);
        }
        if (!ServiceActions.VALID_ACTIONS.contains(this.$action)) {
            return new CommandResult(EmptyList.INSTANCE, CollectionsKt.listOf("Unsupported OpenWrt service action: " + this.$action), 2);
        }
        String serviceCommand = "/etc/init.d/" + this.$serviceName + " " + this.$action;
        // Each quote in the container name becomes '\'' so the quoted name stays one shell word;
        // for example, a'b becomes 'a'\''b'. The 2>&1 inside the run string merges the service's
        // stderr into its stdout.
        String command = "/data/local/Telvolin/bin/telvolin --name="
                + "'" + StringsKt.replace(this.$containerName, "'", "'\\''", false) + "'" + " run '" + serviceCommand
                + " 2>&1'";
        // A dedicated thread lets the blocking Shell exec be bounded by the timeout on future.get.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future future = executor.submit(() -> Shell.cmd(command).exec());
            try {
                Shell.Result shellResult = (Shell.Result) future.get(15000L, TimeUnit.MILLISECONDS);
                commandResult = new CommandResult(shellResult.getOut(), shellResult.getErr(), shellResult.getCode());
            } catch (TimeoutException e) {
                // cancel(true) interrupts the worker thread. The timeout text goes into the output
                // list, not the error list.
                future.cancel(true);
                Log.e("ContainerProcdManager", "Command timed out: " + serviceCommand);
                commandResult = new CommandResult(CollectionsKt.listOf("Command timed out after 15 seconds"), EmptyList.INSTANCE, 124);
            }
        } catch (Exception e) {
            Log.e("ContainerProcdManager", "Error executing: " + serviceCommand, e);
            String message = e.getMessage();
            commandResult = new CommandResult(EmptyList.INSTANCE, CollectionsKt.listOf(message == null ? "Unknown error" : message), 1);
        } finally {
            // shutdownNow runs on every path, so the executor's thread does not outlive this call.
            executor.shutdownNow();
        }
        return commandResult;
    }
}
