package app.telvolin

import android.content.Context
import com.telvolin.app.R

/** Name and hostname rules for new and edited containers, and the gateway-mode checks. */
object ContainerInfoReader {
    // The same rule ContainerManager.parseConfig applies when it loads a config.
    private val NAME_PATTERN = Regex("^[a-zA-Z0-9_\\s.-]+$")
    private val HOSTNAME_PATTERN = Regex("^[a-zA-Z0-9-]+$")
    // Interface and bridge names: Linux allows 15 characters.
    private val IFNAME_PATTERN = Regex("^[a-zA-Z0-9_-]{1,15}$")

    /** Trims the name and turns each run of whitespace into one space. */
    @JvmStatic
    fun normalizeName(name: String): String = name.trim().replace(Regex("\\s+"), " ")

    @JvmStatic
    fun validateName(context: Context, name: String): ValidationResult = when {
        name.isEmpty() -> ErrorState(context.getString(R.string.error_container_name_empty))
        !NAME_PATTERN.matches(name) -> ErrorState(context.getString(R.string.error_container_name_invalid))
        else -> MainDispatcher.INSTANCE
    }

    /** Checks a hostname; an empty one passes, since the default then applies. */
    @JvmStatic
    fun validateValue(context: Context, hostname: String): ValidationResult =
        if (hostname.isEmpty() || HOSTNAME_PATTERN.matches(hostname)) MainDispatcher.INSTANCE
        else ErrorState(context.getString(R.string.error_hostname_invalid))

    /** A run state as a label: RUNNING gives "Running". */
    @JvmStatic
    fun formatLabel(state: RunState): String = state.name.lowercase().replaceFirstChar { it.uppercase() }

    /** The hostname a container gets when none is given: "my box_1.2" gives "my-box-1-2". */
    @JvmStatic
    fun defaultHostname(name: String): String =
        name.replace(Regex("[\\s_.]+"), "-").replace(Regex("[^a-zA-Z0-9-]"), "").trim('-')

    /**
     * Checks the gateway settings of containerName against the other containers. Empty net,
     * iface and bridge take the backend's defaults: net "lan", iface "eth1" and bridge
     * "ds-" plus the first 9 characters of net. Each field of the result holds its error or null.
     */
    fun resolveEffectiveGatewayConnection(
        containerName: String,
        gatewayContainer: String,
        net: String,
        iface: String,
        bridge: String,
        containers: List<ContainerInfo>,
        context: Context,
    ): GatewayErrors {
        val invalidName = context.getString(R.string.error_gateway_name_invalid)
        val netError = if (net.isEmpty() || IFNAME_PATTERN.matches(net)) null else invalidName
        var ifaceError = if (iface.isEmpty() || IFNAME_PATTERN.matches(iface)) null else invalidName
        var bridgeError = if (bridge.isEmpty() || IFNAME_PATTERN.matches(bridge)) null else invalidName
        val containerError = when {
            gatewayContainer.isEmpty() -> context.getString(R.string.error_gateway_required)
            gatewayContainer == containerName || containers.none { it.name == gatewayContainer } ->
                context.getString(R.string.error_gateway_invalid)
            else -> null
        }
        if (containerError == null && netError == null && ifaceError == null && bridgeError == null) {
            val myNet = net.ifEmpty { "lan" }
            val myIface = iface.ifEmpty { "eth1" }
            val myBridge = bridge.ifEmpty { "ds-" + myNet.take(9) }
            for (other in containers) {
                if (other.name == containerName || other.netMode != "gateway" || other.gatewayContainer.isEmpty()) continue
                val otherNet = other.gatewayNet.ifEmpty { "lan" }
                val otherBridge = other.gatewayBridge.ifEmpty { "ds-" + otherNet.take(9) }
                // One bridge joins one segment of one gateway, and one gateway needs a separate
                // interface for each of its segments.
                if (otherBridge == myBridge && (other.gatewayContainer != gatewayContainer || otherNet != myNet)) {
                    bridgeError = context.getString(R.string.error_gateway_bridge_taken, other.name)
                    break
                }
                if (otherBridge != myBridge && other.gatewayContainer == gatewayContainer &&
                    other.gatewayLanIfname.ifEmpty { "eth1" } == myIface) {
                    ifaceError = context.getString(R.string.error_gateway_iface_taken, other.name)
                    break
                }
            }
        }
        return GatewayErrors(containerError, netError, ifaceError, bridgeError)
    }
}
