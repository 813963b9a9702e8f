/*
 * Fetches rootfs asset lists from the official source and from each custom repository stored in
 * the preferences. All fetches run concurrently and are awaited together. Their assets and error
 * messages are merged, and only assets whose arch equals the device architecture are kept.
 */
package app.telvolin

import android.content.Context
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Loads rootfs assets from official and custom repositories in parallel and
 * filters them to the current device architecture.
 */
object AssetServiceLoader {
    suspend fun load(context: Context): DownloadItemSource = coroutineScope {
        val prefs = TelvolinPrefs.getInstance(context)
        // Each custom repository is stored as a (url, commit) pair, which LoadRootfsSource
        // receives with the commit first.
        val customRepos = prefs.getCustomRepos() as List<Pair<String, String>>
        val officialDeferred = async(block = FetchOfficialRootfsSource(2, null) as suspend CoroutineScope.() -> DownloadItemSource)
        val customDeferreds = customRepos.map { (url, commit) ->
            async(block = LoadRootfsSource(commit, url, null) as suspend CoroutineScope.() -> DownloadItemSource)
        }
        // Custom repositories come first, the official one last
        val results = (customDeferreds + listOf(officialDeferred)).awaitAll()
        val allAssets = mutableListOf<RepoEntry>()
        val errorMessages = mutableListOf<String>()
        // Result types other than AssetsLoaded and ErrorMessage add nothing.
        results.forEach { result ->
            when (result) {
                is AssetsLoaded -> allAssets.addAll(result.assets)
                is ErrorMessage -> errorMessages.add(result.message)
            }
        }
        val currentArch = getDeviceArch(context)
        val filtered = allAssets.filter { asset ->
            asset.arch == currentArch
        }
        // Any matching asset wins over errors. For example, if the official fetch fails and one
        // custom repo yields one matching asset, the result is AssetsLoaded with that asset, and
        // the error is dropped.
        if (filtered.isNotEmpty()) {
            AssetsLoaded(filtered)
        } else if (errorMessages.isNotEmpty()) {
            ErrorMessage(errorMessages.joinToString("\n"))
        } else {
            // This case is reached when no source failed but nothing matched, for example when
            // every asset is built for another architecture.
            ErrorMessage(context.getString(R.string.repo_error_no_assets))
        }
    }
}
