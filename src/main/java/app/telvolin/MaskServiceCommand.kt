package app.telvolin

class MaskServiceCommand(private val containerName: String) {
    suspend operator fun invoke(): Any {
        // Calls inspectServices directly, without switching to Dispatchers.IO here.
        return inspectServices(this.containerName, "--masked")
    }
}
