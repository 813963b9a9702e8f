package app.container

import app.telvolin.RepoEntry

/** The rootfs catalogue as the picker shows it. */
sealed class RepoUiState {
    object Loading : RepoUiState()

    // A reload under way; the assets loaded before stay listed.
    data class Refreshing(val assets: List<RepoEntry>) : RepoUiState()

    data class Success(val assets: List<RepoEntry>) : RepoUiState()

    data class Error(val message: String) : RepoUiState()
}
