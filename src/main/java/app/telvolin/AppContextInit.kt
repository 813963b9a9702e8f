package app.telvolin

import android.content.Context
import kotlinx.coroutines.coroutineScope

internal suspend fun appContextInit(context: Context?) {
    // Skip only when already initialized and no new context is given.
    if (!AppState.initialized || context != null) {
        context?.applicationContext?.let { AppState.appContext = it }
        val ctx = AppState.appContext ?: return
        coroutineScope(SystemInfoRefresher(ctx))
    }
}
