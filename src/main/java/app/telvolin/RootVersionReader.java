package app.telvolin;

import com.topjohnwu.superuser.Shell;

/**
 * Reads the root tool's version via su -v. It returns Unknown when the command fails, prints
 * nothing or throws.
 */
public final class RootVersionReader extends o3.i_2 implements u3.e_2 {
    public RootVersionReader(int i, m3.e_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final m3.e_2 create(Object obj, m3.e_2 continuation) {
        return new RootVersionReader(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RootVersionReader) create((d4.d0_2) obj, (m3.e_2) obj2)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str = "Unknown";
        m3.h_2.J1(obj);
        try {
            Shell.Result exec = Shell.cmd("su -v").exec();
            if (exec.isSuccess() && !exec.getOut().isEmpty()) {
                // Only the first output line is used; any further lines are ignored.
                str = c4.o_2.Q2((String) exec.getOut().get(0)).toString();
            }
        } catch (Exception unused) {
        }
        return str;
    }
}
