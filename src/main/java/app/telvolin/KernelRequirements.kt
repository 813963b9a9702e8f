package app.telvolin

import com.topjohnwu.superuser.Shell

/**
 * The kernel options containers need (the text of the requirements screen's code box) and the
 * "Check requirements" probe, run through the root shell.
 */
object KernelRequirements {
    // Each option with what /proc shows of it when the kernel has no /proc/config.gz.
    private val probes = linkedMapOf(
        "CONFIG_NAMESPACES" to "test -d /proc/self/ns",
        "CONFIG_UTS_NS" to "test -e /proc/self/ns/uts",
        "CONFIG_IPC_NS" to "test -e /proc/self/ns/ipc",
        "CONFIG_PID_NS" to "test -e /proc/self/ns/pid",
        "CONFIG_NET_NS" to "test -e /proc/self/ns/net",
        "CONFIG_CGROUPS" to "test -e /proc/cgroups",
        "CONFIG_SYSVIPC" to "test -d /proc/sysvipc",
        "CONFIG_TMPFS" to "grep -qw tmpfs /proc/filesystems",
        "CONFIG_DEVTMPFS" to "grep -qw devtmpfs /proc/filesystems",
        "CONFIG_OVERLAY_FS" to "grep -qw overlay /proc/filesystems",
    )

    val text: String = probes.keys.joinToString("\n") { "$it=y" }

    /** Whether this kernel has each option: from /proc/config.gz when readable, else from /proc. */
    fun check(): Map<String, Boolean> {
        val config = Shell.cmd("gzip -dc /proc/config.gz").exec()
        val found = if (config.isSuccess) {
            config.out.filter { it.endsWith("=y") || it.endsWith("=m") }.map { it.substringBefore('=') }.toSet()
        } else {
            Shell.cmd(*probes.map { (option, probe) -> "$probe && echo $option" }.toTypedArray()).exec().out.toSet()
        }
        return probes.keys.associateWith { it in found }
    }
}
