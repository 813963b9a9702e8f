package app.telvolin

import android.app.Application
import app.container.ReleasesState

object InfoLoader {
    // The catalogue load under another name; failures come back as a failed Result.
    @JvmName("loadInfo")
    suspend fun loadInfo(app: Application, vm: (ReleasesState.() -> ReleasesState) -> Unit) = ReleaseFetcher.refreshAssets(app, vm)
}
