package app.ui.component;

import com.topjohnwu.superuser.Shell;

/**
 * Chooses how to run telvolin: the bare name when the shell finds it, otherwise the fixed
 * install path.
 */
public final class TelvolinPathResolver extends o3.i_2 implements u3.e_2 {
    public TelvolinPathResolver(int i, m3.e_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final m3.e_2 create(Object obj, m3.e_2 continuation) {
        return new TelvolinPathResolver(2, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((TelvolinPathResolver) create(coroutineScope, (m3.e_2) continuation)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m3.h_2.J1(obj);
        // Prefer the binary found on PATH, else fall back to the install location
        Shell.Result result = Shell.cmd("command -v telvolin 2>&1").exec();
        // 2>&1 folds error text into the output, so the exit status is checked as well as the
        // first line. The bare name relies on a PATH lookup at every later call.
        if (result.isSuccess() && !result.getOut().isEmpty() && !c4.o_2.r2((CharSequence) result.getOut().get(0))) {
            return "telvolin";
        }
        return "/data/local/Telvolin/bin/telvolin";
    }
}
