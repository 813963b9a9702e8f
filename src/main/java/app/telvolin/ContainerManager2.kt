package app.telvolin

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import app.container.CopyFileToUriJob
import com.telvolin.app.R
import com.topjohnwu.superuser.Shell
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The container manager the screens call (app.container.ContainerManager): runs start, stop and
 * restart of a container through the backend CLI and streams their output into a log.
 */
class ContainerManager2(application: Application) : AndroidViewModel(application) {

    // Name of the container whose form is open.
    val selectedName = mutableStateOf<String?>(null)

    /** The live log (ContainerViewModel.operate's) that runContainerAction streams into while a card's operation runs. */
    var liveLog: MutableList<Pair<Int, String>>? = null

    /** Streams the operation's output lines to onLog, then calls onFinished or onError. */
    suspend fun runOperation(
        container: ContainerInfo,
        operation: String,
        onLog: (String) -> Unit,
        onFinished: (String) -> Unit,
        onError: (String) -> Unit,
    ) {
        val logger = ContainerLogger { _: Any?, line: Any? -> onLog(line as String) }
        runForResult(getApplication(), container, operation, logger)
            .onSuccess { ok -> if (ok) onFinished(container.name) else onError("$operation ${container.name} failed") }
            .onFailure { onError(it.message ?: "$operation ${container.name} failed") }
    }

    /**
     * Runs the operation into liveLog, if set, keeping its output as the container's saved log:
     * setFlags gets the container's name on success, clearFlags the output on failure, and
     * showDialog the outcome message.
     */
    suspend fun runContainerAction(
        container: ContainerInfo,
        actionName: String,
        setFlags: (String) -> Unit,
        clearFlags: (String) -> Unit,
        showDialog: (String) -> Unit,
    ) {
        val app = getApplication<Application>()
        val lines = liveLog ?: ArrayList<Pair<Int, String>>()
        val ok = runForResult(app, container, actionName, ContainerLogger { _: Any?, line: Any? -> lines.add(lines.size + 1 to line as String) })
            .getOrDefault(false)
        TelvolinPrefs.getInstance(app).saveContainerLog(container.name, lines)
        if (ok) setFlags(container.name) else clearFlags(lines.joinToString("\n") { it.second })
        showDialog(if (ok) app.getString(R.string.action_successful, container.name, actionName) else app.getString(R.string.failed_to_action, container.name, actionName))
    }

    /**
     * Saves the edited container (its container.config and .env): the outcome message goes to
     * onSuccess or onError, and onSaved gets the container's name once it is written.
     */
    suspend fun submit(
        container: ContainerInfo,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit,
        onSaved: (String) -> Unit,
    ) {
        val app = getApplication<Application>()
        ContainerManager.updateContainerConfig(app, container, container.name)
            .onSuccess { onSuccess(app.getString(R.string.saved)); onSaved(container.name) }
            .onFailure { onError(it.message ?: app.getString(R.string.failed_to_update_config)) }
    }

    /**
     * Writes a .tar.gz of the container's rootfs (an image is mounted read-only for it) into uri;
     * the outcome message goes to onMessage (LoadUriCoroutine shows it in a snackbar).
     */
    suspend fun loadUri(container: ContainerInfo, uri: Uri, onMessage: (String) -> Unit) {
        val app = getApplication<Application>()
        val archive = Ref.ObjectRef<File>().apply { element = File(app.cacheDir, "export-${container.name.replace(' ', '-')}.tar.gz") }
        val out = ShellEscape.singleQuoted(archive.element.path)
        val root = ShellEscape.singleQuoted(container.rootfsPath)
        val mnt = ShellEscape.singleQuoted(app.cacheDir.path + "/export-mnt")
        val tar = if (container.useSparseImage) "mkdir -p $mnt && mount -o loop,ro $root $mnt && { tar -czf $out -C $mnt .; r=\$?; umount $mnt; rmdir $mnt; exit \$r; }"
            else "tar -czf $out -C $root ."
        val ok = withContext(Dispatchers.IO) {
            try {
                Shell.cmd("( $tar ) && chmod 644 $out").exec().isSuccess && CopyFileToUriJob(this@ContainerManager2, uri, archive).run() != null
            } finally {
                Shell.cmd("rm -f $out").exec()
            }
        }
        onMessage(if (ok) app.getString(R.string.action_successful, container.name, "export") else app.getString(R.string.failed_to_action, container.name, "export"))
    }

    /** Runs the CLI's operation (start, stop, restart) for the container; the result is false when it fails. */
    @JvmName("runForResult") // unmangled for ResultContinuation
    suspend fun runForResult(context: Context?, container: ContainerInfo, operation: String, logger: CommandLogger): Result<Boolean> =
        // Start runs through ContainerManager.startContainer; only its exit code 0 is a success. Its
        // output reaches logger in main-thread turns, so a turn there after it lets the last lines in.
        if (operation == "start") ContainerManager.startContainer(container, logger as ContainerLogger).map { it == 0 }.also { withContext(Dispatchers.Main) {} }
        else runCatching {
            // Built like ContainerManager.startContainer builds start.
            val args = ConfigToArgs.containerArgs(container, context).joinToString("") { " " + ShellEscape.singleQuoted(it) }
            val command = "${DS.BINARY_PATH}$args $operation --name=${ShellEscape.singleQuoted(container.name)} ${DS.FLAG_FOREGROUND}"
            performOperation(this, operation, mapOf(operation to command), logger)
        }

    // The manager parameters are what the decompiled continuations in this package pass.
    @Suppress("UNUSED_PARAMETER")
    companion object {
        /** Runs the commands in order, logs a failure and marks the log finished. */
        @JvmStatic
        suspend fun performOperation(manager: ContainerManager2, operation: String, commands: Map<String, String>, logger: CommandLogger): Boolean =
            try {
                processEntries(manager, commands, logger).also { if (!it) logger.log(6, "$operation failed") }
            } finally {
                logger.finish()
            }

        /** Runs each step (name to command) in order; stops at the first that fails. */
        @JvmStatic
        suspend fun processEntries(manager: ContainerManager2, commands: Map<String, String>, logger: CommandLogger): Boolean {
            for ((name, command) in commands) {
                if (!execute(manager, name, command, logger)) return false
            }
            return true
        }

        /** Runs one command, streaming its output lines into logger. */
        @JvmStatic
        suspend fun execute(manager: ContainerManager2, name: String, command: String, logger: CommandLogger): Boolean =
            ShellCommandRunner2(logger, name, command, null, false).run()
    }
}
