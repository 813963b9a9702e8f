/*
 * Runs one command inside a named container through the telvolin binary's run subcommand in a root
 * shell. The shell call runs on a single-thread executor created for this call, and its future is
 * awaited with a timeout so a hung command cannot hold the coroutine. Each outcome becomes a
 * CommandResult of output lines, error lines and an exit code.
 */
package app.telvolin;

import android.util.Log;

import com.topjohnwu.superuser.Shell;

import java.util.List;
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

/**
 * Runs a command inside the named container through the telvolin binary, waiting at most 10
 * seconds. Failures come back as a CommandResult rather than an exception.
 */
public final class ContainerOpenRcCommand extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String containerName;
    public final String command;

    public ContainerOpenRcCommand(String name, String cmd,  Continuation continuation) {
        super(2, (Continuation)continuation);
        this.containerName = name;
        this.command = cmd;
    }

    @Override
    public final  Continuation create(Object input,  Continuation completion) {
        return new ContainerOpenRcCommand(this.containerName, this.command, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ContainerOpenRcCommand)this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend( Object a) {
        EmptyList c = EmptyList.INSTANCE;
        ResultKt.throwOnFailure(a);
        // Single-quotes the name for the shell, turning each embedded quote into '\'' (close,
        // escaped quote, reopen): the name a'b becomes 'a'\''b'.
        String string = "'" + StringsKt.replace(this.containerName, "'", "'\\''", false) + "'";
        // The command gets the same escaping inside one quoted argument. 2>&1 sits inside those
        // quotes, so it is handed to telvolin run and merges the inner command's stderr into its
        // stdout instead of redirecting the outer shell.
        String string2 = new StringBuilder("/data/local/Telvolin/bin/telvolin --name=").append(string).append(" run '").append(StringsKt.replace(this.command, "'", "'\\''", false)).append(" 2>&1'").toString();
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        try {
            Future future = executorService.submit(() -> Shell.cmd(string2).exec());
            try {
                // Blocks for at most 10000 ms. An exception thrown inside the shell call arrives
                // here wrapped in ExecutionException and goes to the outer catch.
                a = future.get(10000L, TimeUnit.MILLISECONDS);
                Object object2 = ((Shell.Result)a).getOut();
                Object object = ((Shell.Result)a).getErr();
                return  new CommandResult((List)object2, (List)object, ((Shell.Result)a).getCode());
            }
            catch (TimeoutException timeoutException) {
                // Interrupts the worker thread. The result reports exit code 124, with the message
                // in the output lines and no error lines.
                future.cancel(true);
                Log.e((String)"ContainerOpenRCManager", (String)("Command timed out: " + this.command));
                a = CollectionsKt.listOf("Command timed out after 10 seconds");
                return new CommandResult((List)a, c, 124);
            }
        }
        catch (Exception exception) {
            Log.e((String)"ContainerOpenRCManager", (String)("Error executing: " + this.command), exception);
            String message = exception.getMessage();
            List messages = CollectionsKt.listOf(message != null ? message : "Unknown error");
            // Other failures report exit code 1, with the exception message in the error lines, or
            // "Unknown error" when the message is null.
            return new CommandResult(c, messages, 1);
        }
        finally {
            // Runs on every path, including the returns above, so each call's executor is shut
            // down.
            executorService.shutdownNow();
        }
    }
}
