package app.telvolin;

import android.util.Log;

import com.topjohnwu.superuser.Shell;

/**
 * Runs the script held in ServiceInspector.lastService inside the named container and pairs the
 * success flag with the output lines.
 */
public final class ContainerScriptRunner extends o3.i_2 implements u3.e_2 {
    public final String $containerName;
    public final String $args;

    public ContainerScriptRunner(String str, String str2, m3.e_2 continuation) {
        super(2, continuation);
        this.$containerName = str;
        this.$args = str2;
    }

    @Override
    public final m3.e_2 create(Object obj, m3.e_2 continuation) {
        return new ContainerScriptRunner(this.$containerName, this.$args, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContainerScriptRunner) create((d4.d0_2) obj, (m3.e_2) obj2)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m3.h_2.J1(obj);
        String lastService = ServiceInspector.lastService;
        k3.x_2 emptyList = k3.x_2.e;
        // With no script stored there is nothing to run, so the result is false with an empty
        // list.
        if (lastService == null) {
            return new j3.e_2(Boolean.FALSE, emptyList);
        }
        try {
            // The script is held base64-encoded and decoded inside the container before running
            Shell.Result exec = Shell.cmd("/data/local/Telvolin/bin/telvolin --name='" + c4.o_2.B2(this.$containerName, "'", "'\\''") + "' run 'echo " + lastService + " | base64 -d | sh -s -- " + c4.o_2.B2(this.$args, "'", "'\\''") + "'").exec();
            // Output is returned whether or not the script succeeded. Arguments after "--" reach
            // the script rather than sh.
            return new j3.e_2(Boolean.valueOf(exec.isSuccess()), exec.getOut());
        } catch (Exception e) {
            // Exceptions are logged, never rethrown, and reported as false with no output.
            Log.e("ContainerSystemdManager", "Error running script", e);
            return new j3.e_2(Boolean.FALSE, emptyList);
        }
    }
}
