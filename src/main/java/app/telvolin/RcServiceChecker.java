package app.telvolin;

import com.topjohnwu.superuser.Shell;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Reports whether rc-service can be found inside the named container. A failed command, empty
 * output or any exception gives false.
 */
public final class RcServiceChecker extends o3.i_2 implements u3.e_2 {
    public final String container;

    public RcServiceChecker(String container, m3.e_2 completion) {
        super(2, completion);
        this.container = container;
    }

    @Override
    public final m3.e_2 create(Object value, m3.e_2 completion) {
        return new RcServiceChecker(this.container, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RcServiceChecker) create((d4.d0_2) scope, (m3.e_2) completion)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        m3.h_2.J1(result);
        try {
            // Single-quote the container name for the shell
            String quotedName = "'" + c4.o_2.B2(this.container, "'", "'\\''") + "'";
            // "command -v" prints a path only when the command exists, so any non-empty output
            // line means rc-service is present.
            Shell.Result commandResult = Shell.cmd("/data/local/Telvolin/bin/telvolin --name=" + quotedName
                    + " run 'command -v rc-service'").exec();
            boolean z = true;
            if (!commandResult.isSuccess()) {
                return Boolean.FALSE;
            }
            List<String> out = commandResult.getOut();
            if ((out instanceof Collection) && out.isEmpty()) {
                return Boolean.FALSE;
            }
            Iterator<String> it = out.iterator();
            // True at the first line that is non-empty after c4.o_2.Q2. False if every line is
            // empty.
            while (true) {
                if (!it.hasNext()) {
                    z = false;
                    break;
                }
                if (c4.o_2.Q2((String) it.next()).toString().length() > 0) {
                    break;
                }
            }
            return Boolean.valueOf(z);
        } catch (Exception unused) {
            return Boolean.FALSE;
        }
    }
}
