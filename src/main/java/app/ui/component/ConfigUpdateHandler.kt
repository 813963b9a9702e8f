/*
 * Turns the new value from one settings control into an updated copy of a container config,
 * choosing the field by an integer mode. A caller builds one handler per field with the current
 * config. Invoking it casts the value to that field's type, usually calls onBeforeUpdate, then
 * hands the copy to onUpdate. The captured config is never changed. Each call copies that
 * snapshot, so the handler does not see edits made after it was built.
 */
package app.ui.component

import app.telvolin.ContainerConfig
import app.telvolin.copy

class ConfigUpdateHandler(
    private val config: ContainerConfig,
    private val onBeforeUpdate: () -> Unit,
    private val onUpdate: (ContainerConfig) -> Unit,
    private val mode: Int
) : (Any) -> Unit {
    /**
     * Takes the same four values in another order and forwards them to the primary constructor.
     */
    constructor(
        onBeforeUpdate: () -> Unit,
        onUpdate: (ContainerConfig) -> Unit,
        config: ContainerConfig,
        mode: Int
    ) : this(config, onBeforeUpdate, onUpdate, mode)

    // Each mode updates a single field of the config
    override fun invoke(newValue: Any) {
        // A value of the wrong type for the mode throws ClassCastException at the cast. Any mode
        // not listed, including negatives, sets enableGpuMode.
        when (mode) {
            0 -> { onBeforeUpdate(); onUpdate(config.copy(enableAndroidStorage = newValue as Boolean)) }
            // Hardware access changes only while privileged is empty. Otherwise the call does
            // nothing, not even onBeforeUpdate.
            1 -> if (config.privileged.isEmpty()) { onBeforeUpdate(); onUpdate(config.copy(enableHwAccess = newValue as Boolean)) }
            2 -> { onBeforeUpdate(); onUpdate(config.copy(enableTermuxX11 = newValue as Boolean)) }
            3 -> { onBeforeUpdate(); onUpdate(config.copy(enableVirgl = newValue as Boolean)) }
            4 -> { onBeforeUpdate(); onUpdate(config.copy(enablePulseaudio = newValue as Boolean)) }
            5 -> { onBeforeUpdate(); onUpdate(config.copy(selinuxPermissive = newValue as Boolean)) }
            6 -> { onBeforeUpdate(); onUpdate(config.copy(volatileMode = newValue as Boolean)) }
            7 -> { onBeforeUpdate(); onUpdate(config.copy(forceCgroupv1 = newValue as Boolean)) }
            8 -> { onBeforeUpdate(); onUpdate(config.copy(blockNestedNs = newValue as Boolean)) }
            9 -> { onBeforeUpdate(); onUpdate(config.copy(allowUserns = newValue as Boolean)) }
            10 -> {
                val netMode = newValue as String
                onBeforeUpdate()
                // Any net mode other than "host" also forces enableGpuMode to false. "host" keeps
                // the current GPU setting.
                onUpdate(config.copy(netMode = netMode, enableGpuMode = if (netMode != "host") false else config.enableGpuMode))
            }
            11 -> {
                val gtwy = newValue as GatewayConfig
                // onBeforeUpdate fires only when the gateway container changes. Edits to net,
                // iface or bridge alone skip it.
                if (gtwy.container != config.gatewayContainer) onBeforeUpdate()
                // All four gateway fields are copied from the new value on every call, even when
                // only one of them differs.
                onUpdate(
                    config.copy(
                        gatewayContainer = gtwy.container,
                        gatewayNet = gtwy.net,
                        gatewayIface = gtwy.iface,
                        gatewayBridge = gtwy.bridge
                    )
                )
            }
            else -> { onBeforeUpdate(); onUpdate(config.copy(enableGpuMode = newValue as Boolean)) }
        }
    }
}
