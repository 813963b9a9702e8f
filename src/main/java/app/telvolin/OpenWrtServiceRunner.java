package app.telvolin;

import android.util.Log;

import androidx.compose.foundation.text.modifiers.a_2;
import com.topjohnwu.superuser.Shell;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class OpenWrtServiceRunner extends o3.i_2 implements u3.e_2 {
    public final String $action;
    public final String $containerName;
    public final String $serviceName;

    public OpenWrtServiceRunner(String serviceName, String action, String containerName, m3.e_2 continuation) {
        super(2, continuation);
        this.$serviceName = serviceName;
        this.$action = action;
        this.$containerName = containerName;
    }

    @Override
    public final m3.e_2 create(Object value, m3.e_2 continuation) {
        return new OpenWrtServiceRunner(this.$serviceName, this.$action, this.$containerName, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OpenWrtServiceRunner) create((d4.d0_2) scope, (m3.e_2) continuation)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CommandResult commandResult;
        m3.h_2.J1(result);
        // The service name and action both end up inside shell text, so each is checked before
        // anything runs. A rejection returns code 2 with the reason as error output.
        if (!NamePatterns.SAFE_NAME_PATTERN.a(this.$serviceName)) {
            return new CommandResult(k3.x_2.e, m3.h_2.M0("Invalid OpenWrt service name: ".concat(this.$serviceName)), 2);
        }
        if (!ServiceActions.VALID_ACTIONS.contains(this.$action)) {
            return new CommandResult(k3.x_2.e, m3.h_2.M0("Unsupported OpenWrt service action: " + this.$action), 2);
        }
        // The 2>&1 sits inside the quoted run argument, so the service's stderr comes back in the
        // output.
        String serviceCommand = "/etc/init.d/" + this.$serviceName + " " + this.$action;
        String command = "/data/local/Telvolin/bin/telvolin --name="
                + a_2.o("'", c4.o_2.B2(this.$containerName, "'", "'\\''"), "'") + " run '" + serviceCommand
                + " 2>&1'";
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // Running the shell on its own thread lets the 15000 ms wait below give up on a call
            // that never returns.
            Future future = executor.submit(() -> Shell.cmd(command).exec());
            try {
                Shell.Result shellResult = (Shell.Result) future.get(15000L, TimeUnit.MILLISECONDS);
                commandResult = new CommandResult(shellResult.getOut(), shellResult.getErr(), shellResult.getCode());
            } catch (TimeoutException e) {
                future.cancel(true);
                Log.e("ContainerProcdManager", "Command timed out: " + serviceCommand);
                commandResult = new CommandResult(m3.h_2.M0("Command timed out after 15 seconds"), k3.x_2.e, 124);
            }
        } catch (Exception e) {
            Log.e("ContainerProcdManager", "Error executing: " + serviceCommand, e);
            String message = e.getMessage();
            commandResult = new CommandResult(k3.x_2.e, m3.h_2.M0(message == null ? "Unknown error" : message), 1);
        } finally {
            executor.shutdownNow();
        }
        return commandResult;
    }
}
