/*
 * Fetches release catalogues as JSON arrays over HTTPS, maps each element to a RepoEntry, and
 * publishes the lists into a ReleasesState through a caller-supplied update function.
 * refreshAssets calls fetchAssets once per source, and fetchAssets chains fetchReleasesJson and
 * parseAssets, folding network, empty and thrown failures into ErrorMessage. baseUrl is shared
 * mutable state read on each refresh to pick the managed catalogue URL. Separate helpers hash a
 * stream with MD5 and check whether a picked document's name ends in a tarball extension.
 */
package app.telvolin

import android.app.Application
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.container.ReleasesState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

object ReleaseFetcher {

    @JvmStatic
    fun md5Hex(stream: InputStream): String {
        val md = MessageDigest.getInstance("MD5")
        val buf = ByteArray(8192)
        var n: Int
        while (stream.read(buf).also { n = it } != -1) {
            md.update(buf, 0, n)
        }
        return md.digest().joinToString("") { "%02x".format(it) }
    }

    @JvmStatic
    fun fetchAssets(url: String, sourceName: String): DownloadItemSource {
        return try {
            val json = fetchReleasesJson(url) ?: return ErrorMessage("$sourceName: network error")
            val items = parseAssets(json, sourceName)
            if (items.isEmpty()) ErrorMessage("$sourceName: no assets found") else AssetsLoaded(items)
        } catch (e: Throwable) {
            ErrorMessage("$sourceName: ${e.message ?: "unknown error"}")
        }
    }

    fun fetchReleasesJson(apiUrl: String): String? {
        // Only HTTPS URLs are fetched.
        if (!apiUrl.startsWith("https://", ignoreCase = true)) {
            return null
        }

        // Timeouts are 10 s to connect and 15 s per read; any status other than 200 gives null,
        // and the finally block disconnects on every path.
        val conn = (URL(apiUrl).openConnection() as HttpURLConnection).apply {
            connectTimeout = 10_000
            readTimeout = 15_000
            setRequestProperty("Accept", "application/vnd.github+json")
            setRequestProperty("X-GitHub-Api-Version", "2022-11-28")
        }
        return try {
            if (conn.responseCode == 200) conn.inputStream.bufferedReader().use { it.readText() } else null
        } finally {
            conn.disconnect()
        }
    }

    /**
     * A missing field becomes empty text or 0, and author falls back to sourceName; malformed JSON
     * or a non-object element throws, which fetchAssets turns into an error.
     */
    fun parseAssets(json: String, sourceName: String): List<RepoEntry> {
        val arr = JSONArray(json)
        return (0 until arr.length()).map { i ->
            val obj = arr.getJSONObject(i)
            RepoEntry(
                obj.optString("name", ""),
                obj.optString("description", ""),
                obj.optString("architecture", ""),
                obj.optString("download_url", ""),
                obj.optLong("size_bytes", 0L),
                obj.optString("build_date", ""),
                obj.optString("author", sourceName),
                sourceName
            )
        }
    }

    var baseUrl: String? = null

    // Loads the managed, community and custom catalogues into the release state; the Java name is
    // the one RootfsCatalogContinuation resumes.
    @JvmName("getAssets")
    suspend fun refreshAssets(application: Application, update: (ReleasesState.() -> ReleasesState) -> Unit) = withContext(Dispatchers.IO) {
        // A failing source leaves its list empty, and error keeps only the last failure, so when
        // two sources fail only the later message is shown.
        runCatching {
            var managed: List<RepoEntry> = emptyList()
            var community: List<RepoEntry> = emptyList()
            var customRemoteAssets: List<RepoEntry> = emptyList()
            var error: String? = null

            ContainerReleaseRepository.withJsonFetch {
                val mResult = fetchAssets(DS.apiManagedAssets(baseUrl), "Official Releases")
                if (mResult is AssetsLoaded) managed = mResult.assets
                else if (mResult is ErrorMessage) error = mResult.message

                val cResult = fetchAssets(DS.API_COMMUNITY_ASSETS, "Community Releases")
                if (cResult is AssetsLoaded) community = cResult.assets
                else if (cResult is ErrorMessage) error = cResult.message

                val customApiAssetsUrl = SettingsViewModel.customApiUrl(application)
                if (customApiAssetsUrl != null) {
                    val customResult = fetchAssets(DS.apiCustomAssets(customApiAssetsUrl), "Custom Server")
                    if (customResult is AssetsLoaded) customRemoteAssets = customResult.assets
                    else if (customResult is ErrorMessage) error = customResult.message
                }
            }

            update {
                copy(
                    managedReleases = managed,
                    communityReleases = community,
                    customReleases = customRemoteAssets.ifEmpty { SettingsViewModel.loadCustomEntries(application) },
                    error = error,
                    selectedManagedAsset = selectedManagedAsset ?: managed.firstOrNull(),
                    selectedCommunityAsset = selectedCommunityAsset ?: community.firstOrNull()
                )
            }
        }
    }


    suspend fun isTarballArchive(context: Context, uri: Uri): Pair<Boolean, String?> {
        // Only the display name is queried; a null cursor, an empty result or a missing column
        // returns (false, null).
        val displayName = withContext(Dispatchers.IO) {
            context.contentResolver.query(
                uri,
                arrayOf(OpenableColumns.DISPLAY_NAME),
                null, null, null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (idx >= 0) cursor.getString(idx) else null
                } else null
            }
        } ?: return Pair(false, null)

        // The match ignores case, so ROOTFS.TAR.GZ counts, while other archive endings do not.
        val isTarball = displayName.lowercase().endsWith(".tar.xz") ||
                displayName.lowercase().endsWith(".tar.gz")

        return Pair(isTarball, displayName)
    }
}
