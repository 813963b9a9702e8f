package app.telvolin

/**
 * One rootfs image of a catalogue: an entry of its JSON array (see ReleaseFetcher.parseAssets).
 * [source] is the name of the catalogue it came from.
 */
data class RepoEntry(
    val title: String,
    val description: String,
    val arch: String,
    val downloadUrl: String,
    val sizeBytes: Long,
    val buildDate: String,
    val author: String,
    val source: String
) {
    // The download address tells entries apart, also across catalogues.
    val id: String get() = downloadUrl

    // The name the download gets in the public Downloads folder.
    fun fileName(): String = downloadUrl.substringAfterLast('/')
}
