package app.telvolin;

import com.topjohnwu.superuser.Shell;

/**
 * Returns a pair of running flag and PID for the named container. Any failure or exception gives
 * (false, null).
 */
public final class ContainerPidQuery extends o3.i_2 implements u3.e_2 {
    public final String $containerName;

    public ContainerPidQuery(String containerName, m3.e_2 continuation) {
        super(2, continuation);
        this.$containerName = containerName;
    }

    @Override
    public final m3.e_2 create(Object value, m3.e_2 continuation) {
        return new ContainerPidQuery(this.$containerName, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ContainerPidQuery) create((d4.d0_2) scope, (m3.e_2) completion)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object pidPair;
        m3.h_2.J1(result);
        try {
            // Single-quote the container name for the shell
            String quotedName = "'" + c4.o_2.B2(this.$containerName, "'", "'\\''") + "'";
            // stderr is discarded so that error text is never read as the PID. The binary path is
            // double-quoted.
            String str = "\"/data/local/Telvolin/bin/telvolin\" --name=" + quotedName + " pid 2>/dev/null";
            Shell.Result commandResult = Shell.cmd(str).exec();
            String pidText = (String) k3.v_2.K2(commandResult.getOut());
            if (pidText != null) {
                pidText = c4.o_2.Q2(pidText).toString();
            }
            // "NONE" or no output means the container is not running
            if (m3.h_2.t(pidText, "NONE") || (pidText != null && pidText.length() == 0)) {
                pidText = null;
            }
            if (pidText == null) {
                return new j3.e_2(Boolean.FALSE, null);
            }
            Integer pid = c4.m_2.d2(pidText);
            // A null from c4.m_2.d2 or a PID of zero or below also counts as not running.
            if (pid == null || pid.intValue() <= 0) {
                pidPair = null;
            } else {
                pidPair = new j3.e_2(Boolean.TRUE, pid);
            }
            return pidPair == null ? new j3.e_2(Boolean.FALSE, null) : pidPair;
        } catch (Exception e) {
            return new j3.e_2(Boolean.FALSE, null);
        }
    }
}
