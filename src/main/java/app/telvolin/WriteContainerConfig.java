/*
 * Writes a container's container.config and optional .env under
 * /data/local/Telvolin/Containers/<name>/ using the root shell, and returns a boxed Result holding
 * Unit or a failure. The config is validated first. Next, an empty UUID is filled from the
 * existing container.config. Then .env is written or removed, and container.config is written
 * last. Each file is first staged in the app cache directory, copied into place with cp, and the
 * staged copy is deleted after the copy.
 */
package app.telvolin;

import android.content.Context;

import com.topjohnwu.superuser.Shell;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class WriteContainerConfig extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContainerInfo $config;
    public final String $containerName;
    public final Context $context;

    public WriteContainerConfig(Context context, ContainerInfo containerInfo, String containerName, Continuation continuation) {
        super(2, continuation);
        this.$config = containerInfo;
        this.$containerName = containerName;
        this.$context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new WriteContainerConfig(this.$context, this.$config, this.$containerName, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WriteContainerConfig) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        ContainerInfo updatedConfig;
        ResultKt.throwOnFailure(result);
        try {
            // Validation happens before any shell call, so an invalid config leaves both files
            // untouched and yields a failure carrying the first error text.
            String validationError = ConfigValidator.validate(this.$config).firstError();
            if (validationError != null) {
                return Results.box(ResultKt.createFailure(new Exception(validationError)));
            }
            // Spaces become hyphens in the path; for example, "my box" maps to
            // Containers/my-box/container.config. The .env path applies the same replacement.
            String safeName = StringsKt.replace(this.$containerName, " ", "-", false);
            String configPath = "/data/local/Telvolin/Containers/" + safeName + "/container.config";
            if (this.$config.uuid.length() <= 0) {
                // Keep the UUID already stored in the container's config file.
                String quotedConfigPath = "'" + StringsKt.replace(configPath, "'", "'\\''", false) + "'";
                List<String> out = Shell.cmd("cat " + quotedConfigPath + " 2>/dev/null").exec().getOut();
                Iterator iterator = StringsKt.lines(CollectionsKt.joinToString(out, "\n", "", "", -1, "...", null)).iterator();
                String uuidLine = null;
                while (iterator.hasNext()) {
                    String line = (String) iterator.next();
                    // Only the first uuid= line is used; for example, "uuid= abc " yields "abc". A
                    // missing file or no such line gives an empty UUID, since cat's errors are
                    // discarded.
                    if (StringsKt.startsWith(line, "uuid=", false)) {
                        uuidLine = line;
                        break;
                    }
                }
                String uuid = uuidLine == null ? "" : StringsKt.trim(StringsKt.removePrefix(uuidLine, "uuid=")).toString();
                updatedConfig = this.$config.withUuid(uuid);
            } else {
                updatedConfig = this.$config;
            }
            String configText = updatedConfig.toConfigString();
            // The env text comes from the caller's config. Null or blank content deletes any
            // existing .env with rm -f, which also succeeds when the file is absent.
            String envContent = this.$config.envContent;
            String envPath = "/data/local/Telvolin/Containers/".concat(StringsKt.replace(this.$containerName, " ", "-", false)) + "/.env";
            if (envContent == null || StringsKt.isBlank(envContent)) {
                Shell.cmd("rm -f " + "'" + StringsKt.replace(envPath, "'", "'\\''", false) + "'").exec();
            } else {
                File file = new File(this.$context.getCacheDir() + "/.env_" + safeName);
                // A trailing newline is appended to the staged env text.
                FilesKt.writeText(file, envContent + "\n", Charsets.UTF_8);
                Shell.Result envCopyResult = Shell.cmd("cp " + ShellEscape.singleQuoted(file.getAbsolutePath()) + " " + ShellEscape.singleQuoted(envPath)).exec();
                // If the env copy fails, the method returns before container.config is touched.
                if (!envCopyResult.isSuccess()) {
                    file.delete();
                    return Results.box(ResultKt.createFailure(new Exception("Failed to update container environment (exit code: " + envCopyResult.getCode() + ")")));
                }
                Shell.cmd("chmod 644 " + ShellEscape.singleQuoted(envPath)).exec();
                file.delete();
            }
            File file2 = new File(this.$context.getCacheDir() + "/container_" + safeName + ".config");
            FilesKt.writeText(file2, configText, Charsets.UTF_8);
            Shell.Result resultExec = Shell.cmd("cp " + ShellEscape.singleQuoted(file2.getAbsolutePath()) + " " + ShellEscape.singleQuoted(configPath) + " 2>&1").exec();
            if (!resultExec.isSuccess()) {
                // On failure, errorText joins err and then out, trimmed; if both are empty it
                // falls back to the exit code, for example "Unknown error (exit code: 1)".
                String errorText = StringsKt.trim(CollectionsKt.joinToString(CollectionsKt.plus(resultExec.getErr(), resultExec.getOut()), "\n", "", "", -1, "...", null)).toString();
                if (errorText.length() <= 0) {
                    errorText = "Unknown error (exit code: " + resultExec.getCode() + ")";
                }
                file2.delete();
                return Results.box(ResultKt.createFailure(new Exception("Failed to update container config: ".concat(errorText))));
            }
            // The chmod outcome is discarded, so success depends only on the copy.
            Shell.cmd("chmod 644 " + ShellEscape.singleQuoted(configPath) + " 2>&1").exec().isSuccess();
            file2.delete();
            outcome = Unit.INSTANCE;
        } catch (Exception e) {
            // Any exception, such as a failed cache-file write, becomes a failure Result instead
            // of propagating.
            outcome = ResultKt.createFailure(e);
        }
        return Results.box(outcome);
    }
}
