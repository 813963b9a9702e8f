package app.telvolin;

import com.topjohnwu.superuser.Shell;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Reports whether systemctl is on the container's command path. A failed command, blank output or
 * any exception all give false.
 */
public final class SystemdAvailabilityChecker extends o3.i_2 implements u3.e_2 {
    public final String $containerName;

    public SystemdAvailabilityChecker(String str, m3.e_2 continuation) {
        super(2, continuation);
        this.$containerName = str;
    }

    @Override
    public final m3.e_2 create(Object obj, m3.e_2 continuation) {
        return new SystemdAvailabilityChecker(this.$containerName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SystemdAvailabilityChecker) create((d4.d0_2) obj, (m3.e_2) obj2)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m3.h_2.J1(obj);
        try {
            // The container name is single-quoted with embedded quotes escaped for the shell
            Shell.Result exec = Shell.cmd("/data/local/Telvolin/bin/telvolin --name='" + c4.o_2.B2(this.$containerName, "'", "'\\''") + "' run 'command -v systemctl'").exec();
            // command -v prints the path when found, so besides success at least one non-blank
            // output line is required.
            if (exec.isSuccess()) {
                List<String> out = exec.getOut();
                if (!(out instanceof Collection) || !out.isEmpty()) {
                    Iterator<String> it = out.iterator();
                    while (it.hasNext()) {
                        if (c4.o_2.Q2((String) it.next()).toString().length() > 0) {
                            return Boolean.TRUE;
                        }
                    }
                }
            }
            return Boolean.FALSE;
        } catch (Exception unused) {
            return Boolean.FALSE;
        }
    }
}
