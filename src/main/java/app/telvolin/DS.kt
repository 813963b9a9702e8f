package app.telvolin

/** Where the backend CLI lives, the flags every caller passes it, and the rootfs catalogues. */
object DS {
    const val BINARY_PATH = "/data/local/Telvolin/bin/telvolin"
    const val FLAG_FOREGROUND = "--foreground"

    // The official catalogue (see FetchOfficialRootfsSource); other servers use the same layout.
    private const val CATALOG_BASE = "https://rootfs-catalog.example"
    // Served beside the managed catalogue, so it follows ReleaseFetcher.baseUrl as that does.
    val API_COMMUNITY_ASSETS: String get() = (ReleaseFetcher.baseUrl ?: CATALOG_BASE).trimEnd('/') + "/community.json"

    fun apiManagedAssets(baseUrl: String?): String = (baseUrl ?: CATALOG_BASE).trimEnd('/') + "/rootfs.json"

    fun apiCustomAssets(url: String): String = url.trimEnd('/') + "/rootfs.json"
}
