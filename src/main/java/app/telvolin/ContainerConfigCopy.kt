package app.telvolin

/** Kotlin's copy for the Java ContainerConfig: every field not named keeps its value. */
fun ContainerConfig.copy(
    netMode: String = this.netMode, disableIPv6: Boolean = this.disableIPv6,
    enableAndroidStorage: Boolean = this.enableAndroidStorage, enableHwAccess: Boolean = this.enableHwAccess,
    enableGpuMode: Boolean = this.enableGpuMode, enableTermuxX11: Boolean = this.enableTermuxX11,
    tx11ExtraFlags: String = this.tx11ExtraFlags, enableVirgl: Boolean = this.enableVirgl,
    virglExtraFlags: String = this.virglExtraFlags, enablePulseaudio: Boolean = this.enablePulseaudio,
    selinuxPermissive: Boolean = this.selinuxPermissive, allowUserns: Boolean = this.allowUserns,
    volatileMode: Boolean = this.volatileMode, bindMounts: List<*> = this.bindMounts,
    dnsServers: String = this.dnsServers, runAtBoot: Boolean = this.runAtBoot,
    customInit: String = this.customInit, staticNatIp: String = this.staticNatIp,
    forceCgroupv1: Boolean = this.forceCgroupv1, blockNestedNs: Boolean = this.blockNestedNs,
    privileged: String = this.privileged, envFileContent: String = this.envFileContent,
    upstreamInterfaces: List<*> = this.upstreamInterfaces, portForwards: List<*> = this.portForwards,
    gatewayContainer: String = this.gatewayContainer, gatewayNet: String = this.gatewayNet,
    gatewayIface: String = this.gatewayIface, gatewayBridge: String = this.gatewayBridge,
): ContainerConfig = ContainerConfig(
    netMode, disableIPv6, enableAndroidStorage, enableHwAccess, enableGpuMode, enableTermuxX11,
    tx11ExtraFlags, enableVirgl, virglExtraFlags, enablePulseaudio, selinuxPermissive, allowUserns,
    volatileMode, bindMounts, dnsServers, runAtBoot, customInit, staticNatIp, forceCgroupv1,
    blockNestedNs, privileged, envFileContent, upstreamInterfaces, portForwards, gatewayContainer,
    gatewayNet, gatewayIface, gatewayBridge,
)
