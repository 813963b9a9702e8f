package app.telvolin

/** Guards the release catalogue fetches of ReleaseFetcher.refreshAssets. */
object ContainerReleaseRepository {
    // One catalogue load at a time: a second refresh waits for the first rather than fetching the
    // same JSON alongside it.
    fun withJsonFetch(block: () -> Unit) = synchronized(this) { block() }
}
