/*
 * Drives the image picker: refresh loads the asset listing off the main thread and publishes it as
 * a RepoUiState, merges scanned download statuses with those still running, and loads the release
 * catalogues in parallel. download enqueues a DownloadManager request and launches a
 * CollectAndCleanupJob, which writes statuses through StatusCollector and clears jobs and results
 * when done. cancel undoes both maps and the status, and onCleared cancels all running jobs.
 */
package app.container

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Environment
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.telvolin.AssetServiceLoader
import app.telvolin.AssetsLoaded
import app.telvolin.ErrorMessage
import app.telvolin.InfoLoader
import app.telvolin.RepoEntry
import app.telvolin.TelvolinPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class ImagePickerViewModel(application: Application) : AndroidViewModel(application) {
    val state = mutableStateOf<RepoUiState>(RepoUiState.Loading)
    val statuses = mutableStateOf<Map<String, AssetStatus>>(emptyMap())
    // The managed, community and custom release catalogues, loaded alongside the listing.
    val releases = mutableStateOf(ReleasesState())

    /**
     * Running download coroutines, keyed by asset title.
     */
    val jobs = mutableMapOf<String, Job>()
    /**
     * Keyed by asset title; download stores the DownloadManager id here as a Long, which cancel
     * reads back.
     */
    val results = mutableMapOf<String, Any>()

    override fun onCleared() {
        jobs.values.forEach { it.cancel() }
        jobs.clear()
        results.clear()
    }

    companion object {
        /**
         * True when the URI opens for reading and reports a positive or unknown length; a
         * zero-length file, a null descriptor or any exception gives false.
         */
        fun isUriReadable(application: Application, uri: Uri): Boolean {
            return try {
                application.contentResolver.openAssetFileDescriptor(uri, "r")?.use {
                    it.length > 0 || it.length == AssetFileDescriptor.UNKNOWN_LENGTH
                } ?: false
            } catch (e: Exception) {
                false
            }
        }
    }

    fun refresh() {
        val current = state.value
        // A refresh already in flight is not started twice.
        if (current is RepoUiState.Refreshing) return
        // Assets already shown stay visible during the reload; from any other state the list
        // starts empty.
        val existing = (current as? RepoUiState.Success)?.assets ?: emptyList()
        state.value = RepoUiState.Refreshing(existing)
        viewModelScope.launch {
            val app = getApplication<Application>()
            when (val result = withContext(Dispatchers.IO) { AssetServiceLoader.load(app) }) {
                is AssetsLoaded -> {
                    state.value = RepoUiState.Success(result.assets)
                    val app = getApplication<Application>()
                    val downloads = withContext(Dispatchers.Default) { scanDownloads(result, this@ImagePickerViewModel, app).toMap() }
                    val currentStatuses = statuses.value
                    // Keep downloads that are still in progress
                    val kept = currentStatuses.filterValues { it is AssetDownloading }
                    // Entries on the right win on a shared key, so a title scanned as downloaded
                    // but still showing AssetDownloading keeps its progress.
                    statuses.value = downloads + kept
                }
                is ErrorMessage -> state.value = RepoUiState.Error(result.message)
            }
        }
        // Runs alongside the listing load, with no wait on it, and is not held back by the
        // Refreshing guard's state change.
        viewModelScope.launch {
            InfoLoader.loadInfo(getApplication()) { transform -> releases.value = releases.value.transform() }
        }
    }

    // Assets are reloaded from the saved list, so those of removed repositories drop out with it.
    fun saveCustomRepos(newRepos: List<Pair<String, String>>, removedUrls: Set<String>) {
        TelvolinPrefs.getInstance(getApplication()).saveCustomRepos(ArrayList(newRepos))
        refresh()
    }

    /** Downloads [asset] into the public Downloads folder; statuses follow it under its title. */
    fun download(asset: RepoEntry) {
        val app = getApplication<Application>()
        // Titled with the file name, the record scanDownloads looks for.
        val request = DownloadManager.Request(Uri.parse(asset.downloadUrl))
            .setTitle(asset.fileName())
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, asset.fileName())
        val downloadId = (app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        results[asset.title] = downloadId
        val job = Ref.ObjectRef<Job>()
        // The Ref is created before launch so the coroutine can later compare itself with the map
        // entry. Downloading a title again overwrites both map entries, so the older job's cleanup
        // then leaves the newer ones in place.
        job.element = viewModelScope.launch {
            CollectAndCleanupJob(app, asset, downloadId, this@ImagePickerViewModel, asset.title, job).run()
        }
        jobs[asset.title] = job.element
    }

    // Stops the download of the asset titled [name] and drops its status.
    fun cancel(name: String) {
        // Removing before cancelling leaves no entry behind, so the job's own cleanup finds
        // nothing to remove.
        jobs.remove(name)?.cancel()
        (results.remove(name) as? Long)?.let {
            (getApplication<Application>().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).remove(it)
        }
        statuses.value = statuses.value - name
    }
}
