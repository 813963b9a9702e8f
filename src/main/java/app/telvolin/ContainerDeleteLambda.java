package app.telvolin;

import android.util.Log;

import com.topjohnwu.superuser.Shell;

/**
 * Returns the contents of /etc/systemd/system/<service>.d/override.conf inside the container as
 * one string. Returns null when the file is absent, the command fails or an exception is thrown.
 */
public final class ContainerDeleteLambda extends o3.i_2 implements u3.e_2 {
    public final String $containerName;
    public final String $serviceName;

    public ContainerDeleteLambda(String serviceName, String containerName, m3.e_2 continuation) {
        super(2, continuation);
        this.$serviceName = serviceName;
        this.$containerName = containerName;
    }

    @Override
    public final m3.e_2 create(Object value, m3.e_2 continuation) {
        return new ContainerDeleteLambda(this.$serviceName, this.$containerName, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ContainerDeleteLambda) create((d4.d0_2) scope, (m3.e_2) completion)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        m3.h_2.J1(result);
        // A service name rejected by NamePatterns.SAFE_NAME_PATTERN returns null before any shell
        // command is built.
        if (!NamePatterns.SAFE_NAME_PATTERN.a(this.$serviceName)) {
            return null;
        }
        try {
            String str = "/etc/systemd/system/" + this.$serviceName + ".d";
            // Single-quote the container name for the shell
            String quotedName = "'" + c4.o_2.B2(this.$containerName, "'", "'\\''") + "'";
            // The "[ -f ]" test makes a missing file a non-zero exit, so isSuccess() is false and
            // null is returned.
            Shell.Result commandResult = Shell.cmd("/data/local/Telvolin/bin/telvolin --name=" + quotedName + " run '[ -f " + str + "/override.conf ] && cat " + str + "/override.conf'").exec();
            if (commandResult.isSuccess() && !commandResult.getOut().isEmpty()) {
                return k3.v_2.P2(commandResult.getOut(), "\n", null, null, null, 62);
            }
            return null;
        } catch (Exception e) {
            Log.e("ContainerSystemdManager", "Error reading override.conf for ".concat(this.$serviceName), e);
            return null;
        }
    }
}
