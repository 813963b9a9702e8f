package app.telvolin

class StartServiceCommand(private val containerName: String) {
    suspend operator fun invoke(): Any {
        // Calls inspectServices directly, without switching to Dispatchers.IO here.
        return inspectServices(this.containerName, "--running")
    }
}
