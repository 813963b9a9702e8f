/*
 * Follows one download to its end and then clears its bookkeeping in the view model. run collects
 * the download's state flow on the IO dispatcher, feeding each state to a StatusCollector under
 * the asset's title, and removes the title's job and id only if the job it belongs to is still the
 * registered one.
 */
package app.container

import android.app.Application
import app.telvolin.DownloadFlow
import app.telvolin.RepoEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlin.jvm.internal.Ref

class CollectAndCleanupJob(
    private val application: Application,
    private val availableAsset: RepoEntry,
    private val nowMs: Long,
    private val viewModel: ImagePickerViewModel,
    private val name: String,
    private val job: Ref.ObjectRef<Job>
) {
    suspend fun run() {
        val flow = DownloadFlow(application, availableAsset, nowMs).create().flowOn(Dispatchers.IO)
        flow.collect(StatusCollector(viewModel, name))

        val activeJob = viewModel.jobs[name]
        // A null element here throws.
        val thisJob = job.element ?: throw UninitializedPropertyAccessException("lateinit property job has not been initialized")
        // Only clean up if no newer job replaced this one
        if (activeJob === thisJob) {
            viewModel.jobs.remove(name)
            viewModel.results.remove(name)
        }
    }
}
