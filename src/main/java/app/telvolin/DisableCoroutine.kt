package app.telvolin

class DisableCoroutine (val containerName: String) {
    /**
     * Passes "--disabled" for this container name to inspectServices.
     */
    suspend operator fun invoke() =
        inspectServices(containerName, "--disabled")
}
