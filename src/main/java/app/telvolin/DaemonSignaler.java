package app.telvolin;

import com.topjohnwu.superuser.Shell;

public final class DaemonSignaler extends o3.i_2 implements u3.e_2 {

    public DaemonSignaler(int arity, m3.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DaemonSignaler) create(obj, (m3.e_2) continuation)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final m3.e_2 create(Object obj, m3.e_2 continuation) {
        return new DaemonSignaler(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m3.h_2.J1(obj);
        // Errors are discarded, so a missing pid file just gives empty or failed output.
        Shell.Result exec = Shell.cmd("cat /data/local/Telvolin/droidspacesd.pid 2>/dev/null").exec();
        if (exec.isSuccess()) {
            // No signal is sent when the output is empty or its first line is blank.
            if (!exec.getOut().isEmpty()) {
                String trim = c4.o_2.Q2((String) exec.getOut().get(0)).toString();
                if (trim.length() > 0) {
                    // Sends USR2 to the trimmed first line as the pid.
                    Shell.cmd(androidx.compose.foundation.text.modifiers.a_2.o("kill -USR2 ", trim, " 2>/dev/null")).exec();
                }
            }
        }
        return j3.k_2.a;
    }
}
