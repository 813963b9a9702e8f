package app.ui.component;

import com.topjohnwu.superuser.Shell;

/**
 * Reports whether path is a directory, using a shell test.
 */
public final class DirectoryExistsCheck extends o3.i_2 implements u3.e_2 {
    public final String $path;

    public DirectoryExistsCheck(String str, m3.e_2 continuation) {
        super(2, continuation);
        this.$path = str;
    }

    @Override
    public final m3.e_2 create(Object obj, m3.e_2 continuation) {
        return new DirectoryExistsCheck(this.$path, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DirectoryExistsCheck) create(coroutineScope, (m3.e_2) continuation)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m3.h_2.J1(obj);
        // Single-quote the path for the shell, escaping embedded quotes
        Shell.Result result = Shell.cmd("[ -d " + ("'" + c4.o_2.B2(this.$path, "'", "'\\''") + "'") + " ] && echo yes").exec();
        // echo runs only when the test passes, so missing paths, non-directories and shell
        // failures all give false. Quoting turns it's into 'it'\''s'.
        return Boolean.valueOf(result.isSuccess() && m3.h_2.t(k3.v_2.K2(result.getOut()), "yes"));
    }
}
