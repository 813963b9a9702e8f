/*
 * Turns one value into a command-line string, with the integer kind fixed at construction choosing
 * the mapping: bind mounts, port forwards, OpenRC service commands, hex bytes, container names or
 * pairs. The companion keeps one shared instance per kind, so callers can pass each one as a plain
 * function.
 */
package app.telvolin

// kind selects which mapping this instance performs
class ServiceActionFunction(
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // For example, source /a, destination /b and readOnly true give "/a:/b:ro".
        0 -> (p1 as BindMount).let { "${it.source}:${it.destination}${if (it.readOnly) ":ro" else ""}" }
        // For example, host 8080, container 80 and tcp give "8080:80/tcp", and with a null
        // containerPort "8080/tcp".
        1 -> (p1 as PortForward).let { "${if (it.containerPort != null) "${it.hostPort}:${it.containerPort}" else it.hostPort}/${it.proto}" }
        2 -> rcServiceCommand(p1 as String)
        3 -> rcServiceCommand(p1 as String)
        4 -> rcServiceCommand(p1 as String)
        5 -> rcServiceCommand(p1 as String)
        6 -> rcServiceCommand(p1 as String)
        // The Number is narrowed to a Byte first, so 255 becomes -1, which %02x prints as "ff".
        7 -> formatHex((p1 as Number).toByte())
        8 -> (p1 as ContainerInfo).name
        9 -> (p1 as Pair<*, *>).let { "${it.first}:${it.second}" }
        else -> formatHex((p1 as Number).toByte())
    }

    /**
     * Only kinds 2 to 6 reach this from invoke, and any other kind yields the stop command.
     */
    fun rcServiceCommand(serviceName: String): String = when (kind) {
        6 -> "rc-service $serviceName stop"

        5 -> "rc-service $serviceName start"

        4 -> "rc-service $serviceName restart"

        2 -> "rc-update del $serviceName"

        3 -> "rc-update add $serviceName default"

        else -> "rc-service $serviceName stop"
    }

    fun formatHex(b: Byte): String = when (kind) {
        7 -> "%02x".format(b)
        else -> "%02x".format(b)
    }

    companion object {
        val MOUNT_SPEC = ServiceActionFunction(0)
        val IMAGE_REF = ServiceActionFunction(1)
        val RC_STOP      = ServiceActionFunction(6)
        val RC_START     = ServiceActionFunction(5)
        val RC_RESTART   = ServiceActionFunction(4)
        val RC_REMOVE    = ServiceActionFunction(2)
        val RC_ADD       = ServiceActionFunction(3)
        val HEX_BYTE     = ServiceActionFunction(7)
        @JvmField val NAME_OF = ServiceActionFunction(8)
        val HOST_PORT    = ServiceActionFunction(9)
        val IDENTITY     = ServiceActionFunction(10)
    }
}
