/*
 * Finds which loaded assets already exist as finished downloads on the device. It returns each
 * found asset's title paired with a readable URI. For each asset, it first searches the system
 * DownloadManager's successful downloads for a title equal to the asset's file name. If none
 * matches, it tries a non-empty file of that name in the public Downloads directory. Assets found
 * neither way are left out.
 */
package app.container

import android.app.Application
import android.content.Context
import android.net.Uri
import app.telvolin.AssetsLoaded
import app.telvolin.DownloadItemSource

internal fun scanDownloads(
     filter: DownloadItemSource,
     viewModel: ImagePickerViewModel,
     application: Application
): List<Pair<String, AssetDownloaded>> {
    val results = mutableListOf<Pair<String, AssetDownloaded>>()
    // The filter must be AssetsLoaded; any other source makes this cast throw.
    val filterAr = (filter as AssetsLoaded).assets
    for (asset in filterAr) {
        val fileName = asset.fileName()
        // Fast scan using the DownloadManager's records (metadata only),
        // avoids walking the physical filesystem which can be slow
        var found: AssetDownloaded? = null
        
        val downloadManager = application.getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
        // A fresh query runs for every asset, limited to successfully finished downloads.
        val query = android.app.DownloadManager.Query().setFilterByStatus(android.app.DownloadManager.STATUS_SUCCESSFUL)
        val cursor = downloadManager.query(query)
        if (cursor != null) {
            cursor.use { cursor ->
                val idIdx = cursor.getColumnIndex(android.app.DownloadManager.COLUMN_ID)
                val titleIdx = cursor.getColumnIndex(android.app.DownloadManager.COLUMN_TITLE)
                while (cursor.moveToNext()) {
                    if (cursor.getString(titleIdx) == fileName) {
                        val uri = downloadManager.getUriForDownloadedFile(cursor.getLong(idIdx))
                        // The first matching record with a readable URI wins; a matching but
                        // unreadable record is skipped and the search continues.
                        if (uri != null && ImagePickerViewModel.isUriReadable(application, uri)) {
                            found = AssetDownloaded(uri)
                            break
                        }
                    }
                }
            }
            
            // check by public dir as absolute fallback
            if (found == null) {
                // This fallback runs only when the query gave a non-null cursor, and an empty file
                // does not count.
                val physicalFile = java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), fileName)
                if (physicalFile.exists() && physicalFile.length() > 0) {
                    val uri = Uri.fromFile(physicalFile)
                    if (ImagePickerViewModel.isUriReadable(application, uri)) {
                        found = AssetDownloaded(uri)
                    }
                }
            }
        }
        
        if (found != null) {
            // Results are keyed by the asset's title, not its file name.
            results.add(asset.title to found)
        }
    }
    return results.toList()
}
