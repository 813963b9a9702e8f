package app.telvolin

/**
 * One container: the keys of its container.config (see ContainerManager.parseConfig), the
 * contents of its .env, and the run state, pid and config time that a scan adds.
 */
data class ContainerInfo(
    @JvmField val name: String,
    val hostname: String,
    val rootfsPath: String,
    val netMode: String = "nat",
    val disableIpv6: Boolean = false,
    val androidStorage: Boolean = false,
    val hardwareAccess: Boolean = false,
    val gpuMode: Boolean = false,
    val enableTermuxX11: Boolean = false,
    val tx11ExtraFlags: String = "",
    val enableVirgl: Boolean = false,
    val virglExtraFlags: String = "",
    val enablePulseAudio: Boolean = false,
    val selinuxPermissive: Boolean = false,
    val allowUserns: Boolean = false,
    val volatileMode: Boolean = false,
    val bindMounts: List<BindMount> = emptyList(),
    val dnsServers: String = "",
    val runAtBoot: Boolean = false,
    val runAtBootPriority: Int = 0,
    val runState: RunState = RunState.STOPPED,
    val pid: Int? = null,
    val useSparseImage: Boolean = false,
    val sparseImageSizeGb: Int? = null,
    @JvmField val envContent: String? = null,
    val upstreamInterfaces: List<String> = emptyList(),
    val portForwards: List<PortForward> = emptyList(),
    val forceCgroupv1: Boolean = false,
    val blockNestedNs: Boolean = false,
    val staticNatIp: String = "",
    val gatewayContainer: String = "",
    val gatewayNet: String = "",
    val gatewayLanIfname: String = "",
    val gatewayBridge: String = "",
    val privileged: String = "",
    val customInit: String = "",
    @JvmField val uuid: String = "",
    // Seconds since the epoch of the container.config file, set by the scan; 0 when unknown.
    val lastModified: Long = 0L,
) {
    val isRunning: Boolean get() = runState == RunState.RUNNING

    /** The run state, as ContainerInfoReader.formatLabel shows it. */
    val state: RunState get() = runState

    /** The services listed for the card's badge; null (no badge) until a lister sets it. */
    val services: List<String>? = null

    /** copy(uuid = uuid), for Java callers (WriteContainerConfig). */
    fun withUuid(uuid: String): ContainerInfo = copy(uuid = uuid)

    /** The options the config form edits. */
    fun toConfig(): ContainerConfig = ContainerConfig(
        netMode, disableIpv6, androidStorage, hardwareAccess, gpuMode, enableTermuxX11,
        tx11ExtraFlags, enableVirgl, virglExtraFlags, enablePulseAudio, selinuxPermissive,
        allowUserns, volatileMode, bindMounts, dnsServers, runAtBoot, customInit, staticNatIp,
        forceCgroupv1, blockNestedNs, privileged, envContent ?: "", upstreamInterfaces,
        portForwards, gatewayContainer, gatewayNet, gatewayLanIfname, gatewayBridge
    )

    /**
     * The container.config text, one key=value a line, in the keys parseConfig reads. Flags are
     * written as 0 or 1; empty optional values are left out. The .env contents are not part of it.
     */
    fun toConfigString(): String = buildString {
        fun put(key: String, value: Any) = append(key).append('=').append(value).append('\n')
        fun flag(key: String, value: Boolean) = put(key, if (value) "1" else "0")
        fun putIfAny(key: String, value: String) { if (value.isNotEmpty()) put(key, value) }
        put("name", name)
        put("hostname", hostname)
        put("rootfs_path", rootfsPath)
        put("net_mode", netMode)
        flag("disable_ipv6", disableIpv6)
        flag("enable_android_storage", androidStorage)
        flag("enable_hw_access", hardwareAccess)
        flag("enable_gpu_mode", gpuMode)
        flag("enable_termux_x11", enableTermuxX11)
        putIfAny("tx11_extra_flags", tx11ExtraFlags)
        flag("enable_virgl", enableVirgl)
        putIfAny("virgl_extra_flags", virglExtraFlags)
        flag("enable_pulseaudio", enablePulseAudio)
        flag("selinux_permissive", selinuxPermissive)
        flag("allow_userns", allowUserns)
        flag("volatile_mode", volatileMode)
        putIfAny("bind_mounts", bindMounts.joinToString(",") { ServiceActionFunction.MOUNT_SPEC(it) as String })
        putIfAny("dns_servers", dnsServers)
        flag("run_at_boot", runAtBoot)
        put("run_at_boot_priority", runAtBootPriority)
        flag("use_sparse_image", useSparseImage)
        sparseImageSizeGb?.let { put("sparse_image_size_gb", it) }
        putIfAny("upstream_interfaces", upstreamInterfaces.joinToString(","))
        putIfAny("port_forwards", portForwards.joinToString(",") { ServiceActionFunction.IMAGE_REF(it) as String })
        flag("force_cgroupv1", forceCgroupv1)
        flag("block_nested_ns", blockNestedNs)
        putIfAny("static_nat_ip", staticNatIp)
        putIfAny("gateway_container", gatewayContainer)
        putIfAny("gateway_net", gatewayNet)
        putIfAny("gateway_lan_ifname", gatewayLanIfname)
        putIfAny("gateway_bridge", gatewayBridge)
        putIfAny("privileged", privileged)
        putIfAny("custom_init", customInit)
        putIfAny("uuid", uuid)
    }
}

/** This container with the options of the config form in place of its own. */
@Suppress("UNCHECKED_CAST")
fun ContainerInfo.applyConfig(config: ContainerConfig): ContainerInfo = copy(
    netMode = config.netMode,
    disableIpv6 = config.disableIPv6,
    androidStorage = config.enableAndroidStorage,
    hardwareAccess = config.enableHwAccess,
    gpuMode = config.enableGpuMode,
    enableTermuxX11 = config.enableTermuxX11,
    tx11ExtraFlags = config.tx11ExtraFlags,
    enableVirgl = config.enableVirgl,
    virglExtraFlags = config.virglExtraFlags,
    enablePulseAudio = config.enablePulseaudio,
    selinuxPermissive = config.selinuxPermissive,
    allowUserns = config.allowUserns,
    volatileMode = config.volatileMode,
    bindMounts = config.bindMounts as List<BindMount>,
    dnsServers = config.dnsServers,
    runAtBoot = config.runAtBoot,
    customInit = config.customInit,
    staticNatIp = config.staticNatIp,
    forceCgroupv1 = config.forceCgroupv1,
    blockNestedNs = config.blockNestedNs,
    privileged = config.privileged,
    envContent = config.envFileContent.ifEmpty { null },
    upstreamInterfaces = config.upstreamInterfaces as List<String>,
    portForwards = config.portForwards as List<PortForward>,
    gatewayContainer = config.gatewayContainer,
    gatewayNet = config.gatewayNet,
    gatewayLanIfname = config.gatewayIface,
    gatewayBridge = config.gatewayBridge,
)
