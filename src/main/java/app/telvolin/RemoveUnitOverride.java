package app.telvolin;

import com.topjohnwu.superuser.Shell;

import java.util.List;

import androidx.compose.foundation.text.modifiers.a_2;

public final class RemoveUnitOverride extends o3.i_2 implements u3.e_2 {
    public final String $containerName;
    public final String $unitName;

    /**
     * The first argument is the unit name and the second the container name, the reverse of the
     * field order above.
     */
    public RemoveUnitOverride(String str, String str2, m3.e_2 continuation) {
        super(2, continuation);
        this.$unitName = str;
        this.$containerName = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoveUnitOverride) create((d4.d0_2) obj, (m3.e_2) obj2)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final m3.e_2 create(Object obj, m3.e_2 continuation) {
        return new RemoveUnitOverride(this.$unitName, this.$containerName, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m3.h_2.J1(obj);
        String str = this.$unitName;
        // The unit name goes into the shell command unquoted, so it must pass the pattern first. A
        // rejected name returns code 2 with the message as error output and runs nothing.
        if (!NamePatterns.SAFE_NAME_PATTERN.a(str)) {
            return new ShellCommandResult(k3.x_2.e, m3.h_2.M0("Invalid unit name: ".concat(str)), 2);
        }
        // The container name is single-quoted for the shell, with embedded quotes escaped
        Shell.Result result = Shell.cmd(new String[]{a.b_2.r(new StringBuilder("/data/local/Telvolin/bin/telvolin --name=").append(a_2.o("'", c4.o_2.B2(this.$containerName, "'", "'\\''"), "'")).append(" run 'rm -f ").append(a_2.n(a_2.o("/etc/systemd/system/", str, ".d"), "/override.conf")).append(" && rmdir --ignore-fail-on-non-empty "), a_2.o("/etc/systemd/system/", str, ".d"), " 2>/dev/null; systemctl daemon-reload 2>&1'")}).exec();
        // The systemd reload follows ';', so it runs even when removing the override fails.
        int code = result.getCode();
        List<String> out = result.getOut();
        List<String> err = result.getErr();
        return new ShellCommandResult(out, err, code);
    }
}
