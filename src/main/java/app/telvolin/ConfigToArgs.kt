package app.telvolin

import android.content.Context

object ConfigToArgs {
    /**
     * The backend flags that the container's config implies, one list element per flag, of the
     * form --flag or --flag=value. The caller quotes each element for the shell. NAT-only and
     * gateway-only settings are passed only in those network modes. The flags depend on the
     * config alone; context is accepted as the callers pass it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun containerArgs(config: ContainerInfo, context: Context?): List<String> = buildList {
        fun value(flag: String, value: String) { if (value.isNotEmpty()) add("--$flag=$value") }
        fun flag(flag: String, on: Boolean) { if (on) add("--$flag") }
        value(if (config.useSparseImage) "rootfs-img" else "rootfs", config.rootfsPath)
        value("hostname", config.hostname)
        value("net", config.netMode)
        flag("disable-ipv6", config.disableIpv6)
        flag("enable-android-storage", config.androidStorage)
        flag("hw-access", config.hardwareAccess)
        flag("gpu", config.gpuMode)
        flag("termux-x11", config.enableTermuxX11)
        value("tx11-flags", config.tx11ExtraFlags)
        flag("virgl", config.enableVirgl)
        value("virgl-flags", config.virglExtraFlags)
        flag("pulse-audio", config.enablePulseAudio)
        flag("selinux-permissive", config.selinuxPermissive)
        flag("allow-userns", config.allowUserns)
        flag("volatile", config.volatileMode)
        flag("force-cgroupv1", config.forceCgroupv1)
        flag("block-nested-ns", config.blockNestedNs)
        for (mount in config.bindMounts) value("bind", ServiceActionFunction.MOUNT_SPEC(mount) as String)
        value("dns", config.dnsServers)
        // WriteContainerConfig keeps the .env beside container.config.
        if (!config.envContent.isNullOrBlank()) value("env", ContainerManager.containerRootDir(null, config.name) + "/.env")
        if (config.netMode == "nat") {
            value("upstream", config.upstreamInterfaces.joinToString(","))
            for (forward in config.portForwards) value("port", ServiceActionFunction.IMAGE_REF(forward) as String)
            value("nat-ip", config.staticNatIp)
        }
        if (config.netMode == "gateway") {
            value("gateway", config.gatewayContainer)
            value("gateway-net", config.gatewayNet)
            value("gateway-iface", config.gatewayLanIfname)
            value("gateway-bridge", config.gatewayBridge)
        }
        value("privileged", config.privileged)
        value("init", config.customInit)
    }
}
