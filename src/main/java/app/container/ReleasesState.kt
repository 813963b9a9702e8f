package app.container

import app.telvolin.RepoEntry

/**
 * The release catalogues ReleaseFetcher.refreshAssets loads (managed, community, custom), its last
 * error, and the image chosen from the first two.
 */
data class ReleasesState(
    val managedReleases: List<RepoEntry> = emptyList(),
    val communityReleases: List<RepoEntry> = emptyList(),
    val customReleases: List<RepoEntry> = emptyList(),
    val error: String? = null,
    val selectedManagedAsset: RepoEntry? = null,
    val selectedCommunityAsset: RepoEntry? = null
)
