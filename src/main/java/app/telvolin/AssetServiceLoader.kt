package app.telvolin

import android.content.Context
import com.telvolin.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Loads rootfs assets from official and custom repositories in parallel and
 * filters them to the current device architecture.
 */
private class AssetServiceLoader(private val context: Context) {
    suspend fun CoroutineScope.load(): DownloadItemSource {
        val prefs = TelvolinPrefs.getInstance(context)
        val customRepos = prefs.getCustomRepos()
        // Every fetch starts before any await, so waiting takes as long as the slowest repository.
        val officialDeferred = async { FetchOfficialRootfsSource() }
        val customDeferreds = customRepos.map { (url, commit) ->
            async { LoadRootfsSource(commit, url) }
        }
        // Custom repositories come first, the official one last
        val results = (customDeferreds + listOf(officialDeferred)).awaitAll()
        val allAssets = mutableListOf<RepoEntry>()
        val errorMessages = mutableListOf<String>()
        results.forEach { result ->
            when (result) {
                is AssetsLoaded -> allAssets.addAll(result.assets)
                is FetchError -> errorMessages.add(result.message)
            }
        }
        val currentArch = getDeviceArch(context)
        // Arch filtering runs after the merge, so a repository with only other-arch assets adds no
        // error.
        val filtered = allAssets.filter { asset ->
            asset.arch == currentArch
        }
        // Matching assets win even when some repositories failed. Errors are reported, one per
        // line, only when nothing matches.
        return if (filtered.isNotEmpty()) {
            AssetsLoaded(filtered)
        } else if (errorMessages.isNotEmpty()) {
            FetchError(errorMessages.joinToString("\n"))
        } else {
            FetchError(context.getString(R.string.repo_error_no_assets))
        }
    }
}
