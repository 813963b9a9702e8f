package app.telvolin

import android.app.Application
import app.container.StateUpdateLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object InfoLoader {
    suspend fun loadInfo(app: Application, vm: StateUpdateLambda) =
        withContext(Dispatchers.IO) {
            // Failures come back as a failed Result instead of throwing to the caller.
            runCatching { StatusCardContent(app, vm) }
        }
}
