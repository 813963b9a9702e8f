/*
 * Reads container settings from key=value config files through a root shell and turns them into
 * ContainerInfo, and drives container start, command runs, config writes and rootfs deletion
 * through shell commands. loadConfig fetches the text and hands it to parseConfig, which then
 * calls readEnvFile with the parsed name, so the .env contents travel inside the same
 * ContainerInfo. Paths come from containerRootDir and sanitizeName, which maps spaces in a name to
 * dashes. File paths passed to cat, rm and rmdir are wrapped in single quotes with embedded quotes
 * escaped, and start and run commands execute on the IO dispatcher and report exit codes through
 * Result.
 */
package app.telvolin

import android.content.Context
import android.util.Log
import com.topjohnwu.superuser.Shell
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The object holds no fields; every method works only from its arguments and the files on disk, so
 * calls need no set-up order.
 */
object ContainerManager {

    // ==================== CONFIG LOADING & PARSING ====================

    fun loadConfig(configPath: String, fallbackName: String): ContainerInfo? {
        // Any failure, including a thrown shell exception, yields null, the same as a missing or
        // empty file, so callers cannot tell these cases apart.
        return try {
            // Each ' inside the path becomes '\'' (close quote, escaped quote, reopen), so a path
            // like a'b stays one argument; stderr is discarded so only file text reaches
            // result.out.
            val result = Shell.cmd("cat '${configPath.replace("'", "'\\''")}' 2>/dev/null").exec()
            if (!result.isSuccess || result.out.isEmpty()) return null
            // Shell output arrives as a list of lines, so it is rejoined with newlines before
            // parsing.
            parseConfig(result.out.joinToString("\n"), fallbackName)
        } catch (_: Exception) { null }
    }

    // Reads and returns the contents of the .env file for a container, or null if not present.
    fun readEnvFile(containerName: String): String? {
        // The .env is always looked up under the default containers directory, never under an
        // override given to containerRootDir; for name "my box" this is
        // /data/local/Telvolin/Containers/my-box/.env.
        val envPath = "/data/local/Telvolin/Containers/${sanitizeName(containerName)}/.env"
        val result = Shell.cmd("cat '${envPath.replace("'", "'\\''")}' 2>/dev/null").exec()
        return if (result.isSuccess && result.out.isNotEmpty()) result.out.joinToString("\n") else null
    }

    /**
     * Returns null when the name is unusable or any step throws, so one bad field rejects the
     * whole config.
     */
    fun parseConfig(content: String, fallbackName: String): ContainerInfo? {
        return try {
            val props = mutableMapOf<String, String>()
            for (line in content.lines()) {
                val trimmed = line.trim()
                if (trimmed.isEmpty() || trimmed.startsWith("#")) continue
                // limit = 2 splits only at the first '=', so flags=a=b keeps "a=b" as the value;
                // lines without '=' are dropped and a repeated key keeps its last value.
                val parts = trimmed.split("=", limit = 2)
                if (parts.size == 2) {
                    props[parts[0].trim()] = parts[1].trim()
                }
            }

            // A name key in the file wins over fallbackName, even when that name then fails the
            // check below and the config is rejected.
            val name = props["name"] ?: fallbackName
            // Only letters, digits, underscore, whitespace, dot and dash pass, so a name
            // containing '/' or a quote is refused before it is used in any path.
            if (name.isEmpty() || !name.matches(Regex("^[a-zA-Z0-9_\\s.-]+$"))) {
                Log.w("ContainerManager", "Skipping container with unsafe name in config")
                return null
            }

            // Boolean keys count as true only for the exact text "1"; "true" or "yes" read as
            // false.
            val useSparseImage = props["use_sparse_image"] == "1"
            val sparseImageSizeGb = props["sparse_image_size_gb"]?.toIntOrNull()

            // Entries are src:dst or src:dst:mode; only a mode of "ro" makes the mount read-only,
            // so "/a:/b:ro" gives a read-only mount from /a to /b, and single-part entries are
            // dropped.
            val bindMounts = props["bind_mounts"]?.let { bm ->
                bm.split(",").mapNotNull { entry ->
                    val parts = entry.split(":", limit = 3)
                    when (parts.size) {
                        2 -> BindMount(parts[0], parts[1], false)
                        3 -> BindMount(parts[0], parts[1], parts[2].trim() == "ro")
                        else -> null
                    }
                }
            } ?: emptyList()

            // A comma list of interface names, each trimmed, with blank entries removed.
            val upstreamInterfaces = props["upstream_interfaces"]
                ?.split(",")
                ?.map { it.trim() }
                ?.filter { it.isNotEmpty() }
                ?: emptyList()

            // Each entry is port[:port][/proto]; the protocol is lowercased and defaults to tcp,
            // so "8080:80/UDP" gives PortForward("8080", "80", "udp") and "22" gives
            // PortForward("22", null, "tcp"). Entries with more than one colon or a blank port are
            // skipped.
            val portForwards = props["port_forwards"]?.let { serialized ->
                serialized.split(",").mapNotNull { entry ->
                    try {
                        val trimmed = entry.trim()
                        val mainParts = trimmed.split("/")
                        val protoStr = if (mainParts.size > 1) mainParts[1].lowercase() else "tcp"
                        val hostParts = mainParts[0].split(":")

                        when {
                            hostParts.size == 2 -> PortForward(hostParts[0].trim(), hostParts[1].trim(), protoStr)
                            hostParts.size == 1 && hostParts[0].isNotBlank() ->
                                PortForward(hostParts[0].trim(), null, protoStr)
                            else -> null
                        }
                    } catch (_: Exception) { null }
                }
            } ?: emptyList()

            // Reading the .env runs a root shell command, so parsing is not free of I/O.
            val envContents = readEnvFile(name)

            // Missing keys fall back: rootfsPath to rootfs.img or a rootfs directory under the
            // default container directory depending on use_sparse_image, net_mode to nat,
            // run_at_boot_priority to 0 when absent or not an integer, and text fields to empty
            // strings.
            ContainerInfo(
                name = name,
                hostname = props["hostname"] ?: ContainerInfoReader.defaultHostname(name),
                rootfsPath = props["rootfs_path"]
                    ?: if (useSparseImage) "${containerRootDir(null, name)}/rootfs.img"
                    else "${containerRootDir(null, name)}/rootfs",
                netMode = props["net_mode"] ?: "nat",
                disableIpv6 = props["disable_ipv6"] == "1",
                androidStorage = props["enable_android_storage"] == "1",
                hardwareAccess = props["enable_hw_access"] == "1",
                gpuMode = props["enable_gpu_mode"] == "1",
                enableTermuxX11 = props["enable_termux_x11"] == "1",
                tx11ExtraFlags = props["tx11_extra_flags"] ?: "",
                enableVirgl = props["enable_virgl"] == "1",
                virglExtraFlags = props["virgl_extra_flags"] ?: "",
                enablePulseAudio = props["enable_pulseaudio"] == "1",
                selinuxPermissive = props["selinux_permissive"] == "1",
                allowUserns = props["allow_userns"] == "1",
                volatileMode = props["volatile_mode"] == "1",
                bindMounts = bindMounts,
                dnsServers = props["dns_servers"] ?: "",
                runAtBoot = props["run_at_boot"] == "1",
                runAtBootPriority = props["run_at_boot_priority"]?.toIntOrNull() ?: 0,
                useSparseImage = useSparseImage,
                sparseImageSizeGb = sparseImageSizeGb,
                envContent = envContents,
                upstreamInterfaces = upstreamInterfaces,
                portForwards = portForwards,
                forceCgroupv1 = props["force_cgroupv1"] == "1",
                blockNestedNs = props["block_nested_ns"] == "1",
                staticNatIp = props["static_nat_ip"] ?: "",
                gatewayContainer = props["gateway_container"] ?: "",
                gatewayNet = props["gateway_net"] ?: "",
                gatewayLanIfname = props["gateway_lan_ifname"] ?: "",
                gatewayBridge = props["gateway_bridge"] ?: "",
                privileged = props["privileged"] ?: "",
                customInit = props["custom_init"] ?: "",
                uuid = props["uuid"] ?: ""
            )
        } catch (_: Exception) { null }
    }

    // ==================== SANITIZATION HELPERS ====================

    fun sanitizeName(name: String): String = name.replace(" ", "-")

    /**
     * A null or blank override falls back to the default directory; trailing slashes are trimmed,
     * so "/mnt/c/" with name "a b" yields /mnt/c/a-b.
     */
    fun containerRootDir(containersPathOverride: String?, containerName: String): String {
        val override = containersPathOverride?.trim()?.trimEnd('/')
        return if (!override.isNullOrEmpty()) "$override/${sanitizeName(containerName)}"
        else "/data/local/Telvolin/Containers/${sanitizeName(containerName)}"
    }

    // ==================== SHELL-BASED FUNCTIONS ====================

    // Only deletes files named rootfs or rootfs.img; afterwards the emptied parent directory is removed too.
    suspend fun deleteRootfs(rootfsPath: String, logger: CommandLogger) {
        // Only the last path segment is checked; a path with no slash is compared whole.
        val fileName = rootfsPath.substringAfterLast('/')
        if (fileName != "rootfs" && fileName != "rootfs.img") {
            logger.runRootCommand("Rootfs at $rootfsPath is not named rootfs or rootfs.img, so it was not")
            logger.runRootCommand("created by Telvolin. Leaving it in place, remove it by hand if you")
            logger.runRootCommand("no longer need it.")
            return
        }

        // 2>&1 folds errors into the output, and each non-blank line is logged before the outcome
        // is reported.
        val result = Shell.cmd("rm -rf '${rootfsPath.replace("'", "'\\''")}' 2>&1").exec()
        for (line in result.err + result.out) {
            val trimmed = line.trim().takeIf { it.isNotEmpty() } ?: continue
            logger.runSuspendQuiet(trimmed)
        }

        if (result.isSuccess) {
            logger.runSuspendQuiet("Rootfs deleted.")
            // rmdir removes the parent only if it is now empty and its failure is ignored, so
            // other files in the container directory are left alone; a path with no parent, such
            // as "rootfs" or "/rootfs", skips this step.
            val parentDir = rootfsPath.substringBeforeLast('/', "")
            if (parentDir.isNotEmpty()) {
                Shell.cmd("rmdir '${parentDir.replace("'", "'\\''")}' 2>/dev/null").exec()
            }
        } else {
            logger.runRootCommand("Could not delete $rootfsPath (exit code: ${result.code}).")
            logger.runRootCommand("If its storage is disconnected, delete it by hand once reattached.")
        }
    }

    suspend fun startContainer(
        config: ContainerInfo,
        log: ContainerLogger
    ): Result<Int> = withContext(Dispatchers.IO) {
        runCatching {
            // Arguments are built without a Context, and each one is single-quoted so values with
            // spaces or quotes stay one word.
            val args = ConfigToArgs.containerArgs(config, null)

            val cmd = buildString {
                append("${DS.BINARY_PATH}")
                for (arg in args) append(" ").append(ShellEscape.singleQuoted(arg))
                append(" start --name=${ShellEscape.singleQuoted(config.name)}")
                append(" ${DS.FLAG_FOREGROUND}")
            }
            // Its output lines (stderr merged in) stream into log as they come.
            val result = Shell.cmd("$cmd 2>&1").to(LogCallbackList(log, AtomicBoolean(false)) as List<String>).exec()
            // A nonzero exit code is still returned as a success; only a thrown exception makes
            // the Result fail.
            result.code
        }
    }

    // Writes config and its .env as the container.config of containerName, keeping the uuid
    // stored there. WriteContainerConfig returns Unit, or the exception that stopped the write.
    @Suppress("UNCHECKED_CAST")
    suspend fun updateContainerConfig(
        context: Context,
        config: ContainerInfo,
        containerName: String
    ): Result<Unit> {
        return withContext(
            Dispatchers.IO,
            WriteContainerConfig(context, config, containerName, null) as suspend CoroutineScope.() -> Result<Unit>
        )
    }

    @JvmName("runContainerCommand") // unmangled for ContainerWriterContinuation
    suspend fun runContainerCommand(
        context: Context,
        config: ContainerInfo,
        command: String
    ): Result<ShellResult> = withContext(Dispatchers.IO) {
        runCatching {
            // Unlike startContainer, the argument list here is built with the Context.
            val args = ConfigToArgs.containerArgs(config, context).joinToString(" ") { ShellEscape.singleQuoted(it) }

            // `run --foreground -- sh -c <command>`, pass rootfs/everything via $config args.
            val shellCommand = "${DS.BINARY_PATH} $args run --name=${ShellEscape.singleQuoted(config.name)}" +
                " ${DS.FLAG_FOREGROUND} -- sh -c ${ShellEscape.singleQuoted(command)}"

            // stdout and stderr are collected separately and joined after the run, stdout lines
            // first, so their original interleaving is lost.
            val result = Shell.cmd(shellCommand).exec()
            ShellResult(result.code, (result.out + result.err).joinToString("\n"))
        }
    }
}
