package app.telvolin

import android.app.Application
import app.container.StateUpdateLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the managed, community and custom catalogues into a releases state. Nothing calls it, and
// the state it fills, SettingsViewModel.customApiUrl/loadCustomEntries and
// ContainerReleaseRepository appear nowhere else, so this file stays out of the build.
suspend fun ReleaseFetcher.refreshAssets(application: Application, update: StateUpdateLambda) = withContext(Dispatchers.IO) {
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
