/*
 * Turns each download state into an AssetStatus under one asset title in the view model's status
 * map.
 */
package app.container

import app.telvolin.CompletedState
import app.telvolin.DownloadState
import app.telvolin.FailedState
import app.telvolin.Progress
import kotlinx.coroutines.flow.FlowCollector

internal class StatusCollector(private val viewModel: ImagePickerViewModel, private val name: String) : FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) {
        // A fresh map is assigned so state observers see a new value. States of other types return
        // early and leave the map unchanged.
        val newMap = viewModel.statuses.value.toMutableMap()
        newMap[name] = when (value) {
            is Progress -> AssetDownloading(value.percent)
            is CompletedState -> AssetDownloaded(value.fileUri)
            is FailedState -> AssetDownloadFailed(value.reason)
            else -> return
        }
        viewModel.statuses.value = newMap
    }
}
