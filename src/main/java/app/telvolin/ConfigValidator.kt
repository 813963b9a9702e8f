package app.telvolin

/** Checks a container before WriteContainerConfig writes it out. */
object ConfigValidator {
    class Errors(private val messages: List<String>) {
        fun firstError(): String? = messages.firstOrNull()
    }

    @JvmStatic
    fun validate(config: ContainerInfo): Errors = Errors(buildList {
        // A name parseConfig would reject makes the container vanish from the list.
        if (!config.name.matches(Regex("^[a-zA-Z0-9_\\s.-]+$"))) add("Invalid container name: ${config.name}")
        if (config.netMode == "gateway" && config.gatewayContainer.isEmpty()) add("Gateway mode needs a gateway container")
        // container.config holds one key a line, so a line break in a value would add keys.
        val texts = listOf(
            config.hostname, config.rootfsPath, config.netMode, config.tx11ExtraFlags, config.virglExtraFlags,
            config.dnsServers, config.staticNatIp, config.gatewayContainer, config.gatewayNet,
            config.gatewayLanIfname, config.gatewayBridge, config.privileged, config.customInit, config.uuid,
        ) + config.upstreamInterfaces + config.bindMounts.map { it.source + it.destination } +
            config.portForwards.map { it.hostPort + it.containerPort + it.proto }
        if (texts.any { '\n' in it || '\r' in it }) add("Settings must not contain line breaks")
    })
}
