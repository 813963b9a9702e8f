package app.telvolin;

import android.util.Base64;

import com.topjohnwu.superuser.Shell;

import java.util.List;

/**
 * Writes content as the unit's systemd drop-in override.conf inside the container, then reloads
 * systemd. The result keeps stdout, stderr and exit code.
 */
public final class UnitOverrideWriter extends o3.i_2 implements u3.e_2 {
    public final String $unitName;
    public final String $content;
    public final String $containerName;

    public UnitOverrideWriter(String str, String str2, String str3, m3.e_2 continuation) {
        super(2, continuation);
        this.$unitName = str;
        this.$content = str2;
        this.$containerName = str3;
    }

    @Override
    public final m3.e_2 create(Object obj, m3.e_2 continuation) {
        return new UnitOverrideWriter(this.$unitName, this.$content, this.$containerName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UnitOverrideWriter) create((d4.d0_2) obj, (m3.e_2) obj2)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List listOf;
        m3.h_2.J1(obj);
        // A rejected name runs nothing and returns exit code 2 with the message as error output.
        if (!NamePatterns.SAFE_NAME_PATTERN.a(this.$unitName)) {
            listOf = m3.h_2.M0("Invalid unit name: " + this.$unitName);
            return new ShellCommandResult(k3.x_2.e, listOf, 2);
        }
        String str = this.$unitName;
        // Example: unit nginx.service gives /etc/systemd/system/nginx.service.d/override.conf.
        String dropInDir = "/etc/systemd/system/" + str + ".d";
        String overridePath = "/etc/systemd/system/" + str + ".d" + "/override.conf";
        byte[] bytes = this.$content.getBytes(c4.a_2.a);
        // The content is passed base64-encoded so that it needs no shell quoting
        String encodeToString = Base64.encodeToString(bytes, 2);
        // Each && stops at the first failing step, and 2>&1 folds reload errors into stdout. Flag
        // 2 (NO_WRAP) keeps the encoding on one line.
        Shell.Result exec = Shell.cmd("/data/local/Telvolin/bin/telvolin --name='" + c4.o_2.B2(this.$containerName, "'", "'\\''") + "' run 'mkdir -p " + dropInDir + " && echo " + encodeToString + " | base64 -d > " + overridePath + " && systemctl daemon-reload 2>&1'").exec();
        return new ShellCommandResult(exec.getOut(), exec.getErr(), exec.getCode());
    }
}
