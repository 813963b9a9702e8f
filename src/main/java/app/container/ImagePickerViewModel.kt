package app.container

import android.app.Application
import android.content.res.AssetFileDescriptor
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.telvolin.AssetServiceLoader
import app.telvolin.AssetsLoaded
import app.telvolin.ErrorMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImagePickerViewModel(application: Application) : AndroidViewModel(application) {
    val state = mutableStateOf<RepoUiState>(RepoUiState.Loading)
    val statuses = mutableStateOf<Map<String, AssetStatus>>(emptyMap())

    val jobs = mutableMapOf<String, Job>()
    val results = mutableMapOf<String, Any>()

    override fun onCleared() {
        // Stops every outstanding download, so no collector keeps writing into this cleared model.
        jobs.values.forEach { it.cancel() }
        jobs.clear()
        results.clear()
    }

    companion object {
        fun isUriReadable(application: Application, uri: Uri): Boolean {
            return try {
                application.contentResolver.openAssetFileDescriptor(uri, "r")?.use {
                    // Unknown length counts as readable, since a provider need not report a size;
                    // a zero-length file does not.
                    it.length > 0 || it.length == AssetFileDescriptor.UNKNOWN_LENGTH
                } ?: false
            } catch (e: Exception) {
                false
            }
        }
    }

    fun refresh() {
        val current = state.value
        // A refresh already in flight makes repeat calls no-ops.
        if (current is RepoUiState.Refreshing) return
        // Previously loaded assets stay visible while refreshing; any other state starts from an
        // empty list.
        val existing = (current as? RepoUiState.Success)?.assets ?: emptyList()
        state.value = RepoUiState.Refreshing(existing)
        viewModelScope.launch {
            val app = getApplication<Application>()
            when (val result = withContext(Dispatchers.IO) { AssetServiceLoader.load(app) }) {
                is AssetsLoaded -> {
                    state.value = RepoUiState.Success(result.assets)
                    val app = getApplication<Application>()
                    val downloads = withContext(Dispatchers.Default) { DownloadScanner.scan(result, app) }
                    val currentStatuses = statuses.value
                    // Keep downloads that are still in progress
                    val kept = currentStatuses.filterValues { it is AssetDownloading }
                    // The right-hand map wins on key clashes, so an in-progress download overrides
                    // the scanned status for the same asset.
                    statuses.value = downloads + kept
                }
                is ErrorMessage -> state.value = RepoUiState.Error(result.message)
            }
        }
    }
}
