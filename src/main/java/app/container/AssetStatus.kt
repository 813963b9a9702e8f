package app.container

import android.net.Uri

/** What the rootfs picker shows for one asset: a download under way, a downloaded file, or a failure. */
sealed class AssetStatus

data class AssetDownloading(val percent: Int) : AssetStatus()

data class AssetDownloaded(val uri: Uri) : AssetStatus()

data class AssetDownloadFailed(val message: String) : AssetStatus()
