/*
 * Stores the application context and refreshes system info.
 */
package app.telvolin

import android.content.Context

internal suspend fun AppContextInit(context: Context?) {
    // Runs before initialization, or whenever a new context is passed.
    if (!AppState.initialized || context != null) {
        context?.applicationContext?.let { AppState.appContext = it }
        // With no stored context, nothing is refreshed.
        val ctx = AppState.appContext ?: return
        SystemInfoRefresher(ctx).refresh()
    }
}
