package app.telvolin;

import android.content.Context;

import com.topjohnwu.superuser.Shell;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class WriteContainerConfig extends o3.i_2 implements u3.e_2 {
    public final ContainerInfo $config;
    public final String $containerName;
    public final Context $context;

    public WriteContainerConfig(Context context, ContainerInfo containerInfo, String containerName, m3.e_2 continuation) {
        super(2, continuation);
        this.$config = containerInfo;
        this.$containerName = containerName;
        this.$context = context;
    }

    @Override
    public final m3.e_2 create(Object value, m3.e_2 continuation) {
        return new WriteContainerConfig(this.$context, this.$config, this.$containerName, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WriteContainerConfig) create((d4.d0_2) scope, (m3.e_2) continuation)).invokeSuspend(j3.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        ContainerInfo updatedConfig;
        m3.h_2.J1(result);
        try {
            // Any validation error stops here, before any file is read or written.
            String validationError = ConfigValidator.validate(this.$config).firstError();
            if (validationError != null) {
                return new j3.g_2(m3.h_2.U(new Exception(validationError)));
            }
            // envPath below repeats this same transform on the name, so both files land in one
            // directory and must stay in step.
            String safeName = c4.o_2.B2(this.$containerName, " ", "-");
            String configPath = "/data/local/Telvolin/Containers/" + safeName + "/container.config";
            if (this.$config.uuid.length() <= 0) {
                // Keep the UUID already stored in the container's config file.
                String quotedConfigPath = "'" + c4.o_2.B2(configPath, "'", "'\\''") + "'";
                // stderr is discarded, so a missing file gives no lines and the uuid ends up
                // empty.
                List<String> out = Shell.cmd("cat " + quotedConfigPath + " 2>/dev/null").exec().getOut();
                Iterator iterator = c4.o_2.u2(k3.v_2.P2(out, "\n", null, null, null, 62)).iterator();
                String uuidLine = null;
                while (iterator.hasNext()) {
                    String line = (String) iterator.next();
                    // The first matching line wins. Any later uuid= lines are ignored.
                    if (c4.o_2.G2(line, "uuid=", false)) {
                        uuidLine = line;
                        break;
                    }
                }
                String uuid = uuidLine == null ? "" : c4.o_2.Q2(c4.o_2.y2("uuid=", uuidLine)).toString();
                updatedConfig = ContainerInfo.copy$default(this.$config, null, null, null, false, false, false, false, false, null, false, null,
                        false, false, false, false, null, null, false, 0, null, null, false, null, null, null,
                        null, false, false, null, null, null, null, null, null, null, uuid, -1, 15);
            } else {
                updatedConfig = this.$config;
            }
            String configText = updatedConfig.toConfigString();
            String envContent = this.$config.envContent;
            String envPath = "/data/local/Telvolin/Containers/".concat(c4.o_2.B2(this.$containerName, " ", "-")) + "/.env";
            // With no env content, any existing .env is removed instead of being left in effect.
            if (envContent == null || c4.o_2.r2(envContent)) {
                Shell.cmd("rm -f " + "'" + c4.o_2.B2(envPath, "'", "'\\''") + "'").exec();
            } else {
                // The text goes to an app cache file first, then a root shell copies it into
                // place. The name carries safeName, so containers don't share a temp file.
                File file = new File(this.$context.getCacheDir() + "/.env_" + safeName);
                m3.h_2.X1(file, envContent + "\n");
                Shell.cmd("cp " + p3.b_2.F0(file.getAbsolutePath()) + " " + p3.b_2.F0(envPath)).exec();
                Shell.cmd("chmod 644 " + p3.b_2.F0(envPath)).exec();
                file.delete();
            }
            File file2 = new File(this.$context.getCacheDir() + "/container_" + safeName + ".config");
            m3.h_2.X1(file2, configText);
            Shell.Result resultExec = Shell.cmd("cp " + p3.b_2.F0(file2.getAbsolutePath()) + " " + p3.b_2.F0(configPath) + " 2>&1").exec();
            if (!resultExec.isSuccess()) {
                // stderr and stdout are joined. If both are empty, the exit code is reported
                // instead.
                String errorText = c4.o_2.Q2(k3.v_2.P2(k3.v_2.X2(resultExec.getErr(), resultExec.getOut()), "\n", null, null, null, 62)).toString();
                if (errorText.length() <= 0) {
                    errorText = "Unknown error (exit code: " + resultExec.getCode() + ")";
                }
                // The temp file is removed on this failure path too, before returning.
                file2.delete();
                return new j3.g_2(m3.h_2.U(new Exception("Failed to update container config: ".concat(errorText))));
            }
            // The chmod outcome is not checked. The write already counts as done.
            Shell.cmd("chmod 644 " + p3.b_2.F0(configPath) + " 2>&1").exec().isSuccess();
            file2.delete();
            outcome = j3.k_2.a;
        } catch (Exception e) {
            outcome = m3.h_2.U(e);
        }
        return new j3.g_2(outcome);
    }
}
