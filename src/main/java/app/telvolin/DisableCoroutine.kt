package app.telvolin

class DisableCoroutine (val containerName: String) {
    /**
     * Passes "--disabled" for this container name to SetupRepository.runWithFlag.
     */
    suspend operator fun invoke() =
        SetupRepository.runWithFlag(containerName, "--disabled")
}
